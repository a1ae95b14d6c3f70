/*
 * Builds LibroViewModel instances from eight providers: a SavedStateHandle, six use-case objects
 * from the domain package and an AssetRepository. The factory is obtained through create, which
 * only stores the providers. Each get call pulls one value from every provider and passes all
 * eight to newInstance. newInstance forwards them to the view model constructor in the same order.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.domain.BuyAssetUseCase;
import mivotec.es.domain.DeleteTransactionsUC;
import mivotec.es.domain.GetPlayerByIdUC;
import mivotec.es.domain.GetPlayersByGameUC;
import mivotec.es.domain.GetTransactionsByPlayerUC;
import mivotec.es.domain.UpdatePlayerUC;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LibroViewModel_Factory implements Factory<LibroViewModel> {
  // There is one provider per constructor parameter. None of them is queried until get runs, so
  // building the factory creates no dependency.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetTransactionsByPlayerUC> getTransactionsByPlayerUCProvider;

  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  private final Provider<GetPlayersByGameUC> getPlayersByGameUCProvider;

  private final Provider<UpdatePlayerUC> updatePlayerUCProvider;

  private final Provider<DeleteTransactionsUC> deleteTransactionsUCProvider;

  private final Provider<BuyAssetUseCase> buyAssetUseCaseProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private LibroViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTransactionsByPlayerUC> getTransactionsByPlayerUCProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<UpdatePlayerUC> updatePlayerUCProvider,
      Provider<DeleteTransactionsUC> deleteTransactionsUCProvider,
      Provider<BuyAssetUseCase> buyAssetUseCaseProvider,
      Provider<AssetRepository> assetRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getTransactionsByPlayerUCProvider = getTransactionsByPlayerUCProvider;
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
    this.getPlayersByGameUCProvider = getPlayersByGameUCProvider;
    this.updatePlayerUCProvider = updatePlayerUCProvider;
    this.deleteTransactionsUCProvider = deleteTransactionsUCProvider;
    this.buyAssetUseCaseProvider = buyAssetUseCaseProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public LibroViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order, once per call, and every call yields a new LibroViewModel. The eight parameter types
    // are all distinct, so swapping two arguments here would fail to compile instead of wiring the
    // wrong dependency.
    return newInstance(savedStateHandleProvider.get(), getTransactionsByPlayerUCProvider.get(), getPlayerByIdUCProvider.get(), getPlayersByGameUCProvider.get(), updatePlayerUCProvider.get(), deleteTransactionsUCProvider.get(), buyAssetUseCaseProvider.get(), assetRepositoryProvider.get());
  }

  // The private constructor leaves this method as the only way to obtain the factory. It stores
  // the providers without calling any of them.
  public static LibroViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTransactionsByPlayerUC> getTransactionsByPlayerUCProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<UpdatePlayerUC> updatePlayerUCProvider,
      Provider<DeleteTransactionsUC> deleteTransactionsUCProvider,
      Provider<BuyAssetUseCase> buyAssetUseCaseProvider,
      Provider<AssetRepository> assetRepositoryProvider) {
    return new LibroViewModel_Factory(savedStateHandleProvider, getTransactionsByPlayerUCProvider, getPlayerByIdUCProvider, getPlayersByGameUCProvider, updatePlayerUCProvider, deleteTransactionsUCProvider, buyAssetUseCaseProvider, assetRepositoryProvider);
  }

  // Builds the view model directly for callers that already hold all eight dependencies, bypassing
  // the providers. The parameter order mirrors the LibroViewModel constructor.
  public static LibroViewModel newInstance(SavedStateHandle savedStateHandle,
      GetTransactionsByPlayerUC getTransactionsByPlayerUC, GetPlayerByIdUC getPlayerByIdUC,
      GetPlayersByGameUC getPlayersByGameUC, UpdatePlayerUC updatePlayerUC,
      DeleteTransactionsUC deleteTransactionsUC, BuyAssetUseCase buyAssetUseCase,
      AssetRepository assetRepository) {
    return new LibroViewModel(savedStateHandle, getTransactionsByPlayerUC, getPlayerByIdUC, getPlayersByGameUC, updatePlayerUC, deleteTransactionsUC, buyAssetUseCase, assetRepository);
  }
}
