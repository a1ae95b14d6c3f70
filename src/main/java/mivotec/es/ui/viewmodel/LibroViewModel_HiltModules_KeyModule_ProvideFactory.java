/*
 * Supplies the KeyModule map value for LibroViewModel, which is always true. The holder class
 * creates one shared instance lazily on the first create call. get boxes the value that provide
 * obtains from KeyModule.provide.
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
public final class LibroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LibroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LibroViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LibroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LibroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
