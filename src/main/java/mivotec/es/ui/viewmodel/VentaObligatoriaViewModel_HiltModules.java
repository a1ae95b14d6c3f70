/*
 * Registers VentaObligatoriaViewModel with Hilt's ViewModel maps through two Dagger modules that
 * share one lazy class key. KeyModule adds a true marker under the key, and BindsModule maps the
 * same key to the ViewModel itself, exposed to callers as ViewModel.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VentaObligatoriaViewModel_HiltModules {
  private VentaObligatoriaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VentaObligatoriaViewModel.class)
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
    @LazyClassKey(VentaObligatoriaViewModel.class)
    public abstract ViewModel binds(VentaObligatoriaViewModel vm);
  }
}
