/*
 * Builds HistorialViewModel instances from a GetAllGamesUC provider and a DeleteGamesUC provider.
 * The factory is obtained through create, which only stores both providers. Each get call then
 * pulls one value from each provider and hands them to newInstance, which calls the constructor in
 * that order.
 */
package mivotec.es.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.domain.DeleteGamesUC;
import mivotec.es.domain.GetAllGamesUC;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HistorialViewModel_Factory implements Factory<HistorialViewModel> {
  private final Provider<GetAllGamesUC> getAllGamesUCProvider;

  private final Provider<DeleteGamesUC> deleteGamesUCProvider;

  private HistorialViewModel_Factory(Provider<GetAllGamesUC> getAllGamesUCProvider,
      Provider<DeleteGamesUC> deleteGamesUCProvider) {
    this.getAllGamesUCProvider = getAllGamesUCProvider;
    this.deleteGamesUCProvider = deleteGamesUCProvider;
  }

  @Override
  public HistorialViewModel get() {
    // A new view model is built on every call, because both providers are queried again each time.
    return newInstance(getAllGamesUCProvider.get(), deleteGamesUCProvider.get());
  }

  public static HistorialViewModel_Factory create(Provider<GetAllGamesUC> getAllGamesUCProvider,
      Provider<DeleteGamesUC> deleteGamesUCProvider) {
    return new HistorialViewModel_Factory(getAllGamesUCProvider, deleteGamesUCProvider);
  }

  public static HistorialViewModel newInstance(GetAllGamesUC getAllGamesUC,
      DeleteGamesUC deleteGamesUC) {
    return new HistorialViewModel(getAllGamesUC, deleteGamesUC);
  }
}
