/*
 * Supplies KeyModule's true marker as a Dagger Factory. create() returns one shared instance,
 * which the holder class builds on first use, and get() boxes the value from provide().
 */
package mivotec.es.ui.viewmodel;

import dagger.internal.Factory;

public final class SubastaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubastaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubastaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SubastaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubastaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
