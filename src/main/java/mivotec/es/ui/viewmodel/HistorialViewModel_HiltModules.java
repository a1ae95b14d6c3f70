/*
 * Registers HistorialViewModel in two maps keyed by its class. KeyModule contributes the value
 * true, and BindsModule contributes the view model typed as ViewModel. The private constructors
 * keep both holders from being instantiated, so only their annotated methods take part.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HistorialViewModel_HiltModules {
  private HistorialViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HistorialViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HistorialViewModel.class)
    public abstract ViewModel binds(HistorialViewModel vm);
  }
}
