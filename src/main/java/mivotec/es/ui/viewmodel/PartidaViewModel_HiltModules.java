/*
 * Registers PartidaViewModel with Hilt's ViewModel maps through two Dagger modules that share the
 * same lazy class key. KeyModule adds a true marker under the key, and BindsModule maps the key to
 * the ViewModel itself, exposed as ViewModel.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PartidaViewModel_HiltModules {
  private PartidaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PartidaViewModel.class)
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
    @LazyClassKey(PartidaViewModel.class)
    public abstract ViewModel binds(PartidaViewModel vm);
  }
}
