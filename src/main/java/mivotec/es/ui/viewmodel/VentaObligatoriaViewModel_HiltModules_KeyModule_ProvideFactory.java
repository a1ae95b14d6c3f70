/*
 * Supplies KeyModule's true marker as a Dagger Factory. create() always returns one shared
 * instance, which the holder class builds on first use, and get() boxes the value that provide()
 * returns.
 */
package mivotec.es.ui.viewmodel;

import dagger.internal.Factory;

public final class VentaObligatoriaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VentaObligatoriaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VentaObligatoriaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VentaObligatoriaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VentaObligatoriaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
