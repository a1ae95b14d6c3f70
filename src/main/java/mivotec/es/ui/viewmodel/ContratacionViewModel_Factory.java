/*
 * Builds ContratacionViewModel instances from three providers: a SavedStateHandle, a
 * GetPlayersByGameUC and an UpdatePlayerUC. The factory is obtained through create, which only
 * stores the providers. Each get call then pulls one value from every provider and passes them to
 * newInstance, which calls the view model constructor in the same argument order.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.domain.GetPlayersByGameUC;
import mivotec.es.domain.UpdatePlayerUC;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContratacionViewModel_Factory implements Factory<ContratacionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPlayersByGameUC> getPlayersByGameUCProvider;

  private final Provider<UpdatePlayerUC> updatePlayerUCProvider;

  private ContratacionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<UpdatePlayerUC> updatePlayerUCProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPlayersByGameUCProvider = getPlayersByGameUCProvider;
    this.updatePlayerUCProvider = updatePlayerUCProvider;
  }

  @Override
  public ContratacionViewModel get() {
    // Every call queries the providers again and builds a separate view model, even when a
    // provider hands back a shared dependency.
    return newInstance(savedStateHandleProvider.get(), getPlayersByGameUCProvider.get(), updatePlayerUCProvider.get());
  }

  public static ContratacionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<UpdatePlayerUC> updatePlayerUCProvider) {
    return new ContratacionViewModel_Factory(savedStateHandleProvider, getPlayersByGameUCProvider, updatePlayerUCProvider);
  }

  // Lets code that already holds the three dependencies build the view model without going through
  // providers.
  public static ContratacionViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPlayersByGameUC getPlayersByGameUC, UpdatePlayerUC updatePlayerUC) {
    return new ContratacionViewModel(savedStateHandle, getPlayersByGameUC, updatePlayerUC);
  }
}
