/*
 * Supplies the KeyModule map value for HistorialViewModel, which is always true. The holder class
 * creates a single shared instance when create first runs. get boxes the result of provide, which
 * forwards to KeyModule.provide.
 */
package mivotec.es.ui.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HistorialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistorialViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HistorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistorialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
