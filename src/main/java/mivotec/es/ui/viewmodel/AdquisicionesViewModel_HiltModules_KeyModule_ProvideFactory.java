/*
 * Dagger factory for KeyModule's flag: get() and provide() both return the module's constant true.
 * create returns one shared instance, which the JVM builds the first time InstanceHolder is
 * touched.
 */
package mivotec.es.ui.viewmodel;

import dagger.internal.Factory;

public final class AdquisicionesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdquisicionesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdquisicionesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AdquisicionesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdquisicionesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
