/*
 * Supplies the KeyModule map value for ContratacionViewModel, which is always true. The holder
 * class creates one shared instance on the first create call. get boxes the result of provide,
 * which forwards to KeyModule.provide.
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
public final class ContratacionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContratacionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContratacionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ContratacionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContratacionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
