/*
 * Registers AdquisicionesViewModel with Hilt through two Dagger modules that write into maps under
 * the same class key. BindsModule adds the view model as a ViewModel entry, and KeyModule adds a
 * true flag.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdquisicionesViewModel_HiltModules {
  /**
   * Never instantiated; it only holds the two modules.
   */
  private AdquisicionesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdquisicionesViewModel.class)
    public abstract ViewModel binds(AdquisicionesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdquisicionesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
