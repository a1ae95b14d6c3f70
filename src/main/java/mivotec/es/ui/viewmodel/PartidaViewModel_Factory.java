/*
 * Builds PartidaViewModel instances for Dagger from nine providers, one for each constructor
 * argument. create() stores the providers, and each get() asks every provider for a value and
 * passes the nine values to newInstance(), which calls the constructor. Every get() call therefore
 * makes a new ViewModel. Whether a dependency is shared between ViewModels or made anew depends on
 * how its provider is scoped, not on this class.
 */
package mivotec.es.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.GameRepository;
import mivotec.es.data.local.repository.TransactionRepository;
import mivotec.es.domain.CancelDebtUC;
import mivotec.es.domain.GetGameByIdUC;
import mivotec.es.domain.GetPlayersByGameUC;
import mivotec.es.domain.UpdateGameMonthUC;

public final class PartidaViewModel_Factory implements Factory<PartidaViewModel> {
  /**
   * Each provider field is final and is set once by the constructor, and the factory keeps no
   * other state.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetGameByIdUC> getGameByIdUCProvider;

  private final Provider<GetPlayersByGameUC> getPlayersByGameUCProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<UpdateGameMonthUC> updateGameMonthUCProvider;

  private final Provider<CancelDebtUC> cancelDebtUCProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  /**
   * The constructor is private, so factories come only from create(). The parameter order must
   * stay in step with create(), newInstance() and the constructor of PartidaViewModel.
   */
  private PartidaViewModel_Factory(Provider<Context> appContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetGameByIdUC> getGameByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<UpdateGameMonthUC> updateGameMonthUCProvider,
      Provider<CancelDebtUC> cancelDebtUCProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getGameByIdUCProvider = getGameByIdUCProvider;
    this.getPlayersByGameUCProvider = getPlayersByGameUCProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.updateGameMonthUCProvider = updateGameMonthUCProvider;
    this.cancelDebtUCProvider = cancelDebtUCProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public PartidaViewModel get() {
    // The providers are asked in constructor order, from the application context to the game
    // repository. If any provider throws, construction stops before the ViewModel exists.
    return newInstance(appContextProvider.get(), savedStateHandleProvider.get(), getGameByIdUCProvider.get(), getPlayersByGameUCProvider.get(), assetRepositoryProvider.get(), transactionRepositoryProvider.get(), updateGameMonthUCProvider.get(), cancelDebtUCProvider.get(), gameRepositoryProvider.get());
  }

  /**
   * Wraps the given providers without calling any of them, so no dependency is resolved until
   * get() runs.
   */
  public static PartidaViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetGameByIdUC> getGameByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<UpdateGameMonthUC> updateGameMonthUCProvider,
      Provider<CancelDebtUC> cancelDebtUCProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new PartidaViewModel_Factory(appContextProvider, savedStateHandleProvider, getGameByIdUCProvider, getPlayersByGameUCProvider, assetRepositoryProvider, transactionRepositoryProvider, updateGameMonthUCProvider, cancelDebtUCProvider, gameRepositoryProvider);
  }

  /**
   * Builds the ViewModel directly from values that are already resolved. get() also goes through
   * here, so both paths construct it the same way.
   */
  public static PartidaViewModel newInstance(Context appContext,
      SavedStateHandle savedStateHandle, GetGameByIdUC getGameByIdUC,
      GetPlayersByGameUC getPlayersByGameUC, AssetRepository assetRepository,
      TransactionRepository transactionRepository, UpdateGameMonthUC updateGameMonthUC,
      CancelDebtUC cancelDebtUC, GameRepository gameRepository) {
    return new PartidaViewModel(appContext, savedStateHandle, getGameByIdUC, getPlayersByGameUC, assetRepository, transactionRepository, updateGameMonthUC, cancelDebtUC, gameRepository);
  }
}
