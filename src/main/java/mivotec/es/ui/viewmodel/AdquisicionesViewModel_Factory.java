/*
 * Supplies AdquisicionesViewModel instances to Dagger from eleven Providers. These are a
 * SavedStateHandle, the player-by-id and players-by-game lookups, the asset and transaction
 * repositories, and six further use cases. create stores the Providers without resolving them.
 * Each get() call resolves every one of them and passes the values to newInstance, which calls the
 * view model constructor, so every call returns a new view model. The eleven parameters must keep
 * the same order in the constructor, create, get() and newInstance.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.TransactionRepository;
import mivotec.es.domain.AddTransaccionUseCase;
import mivotec.es.domain.BuyAssetUseCase;
import mivotec.es.domain.GetPlayerByIdUC;
import mivotec.es.domain.GetPlayersByGameUC;
import mivotec.es.domain.ManageCashNegocioYieldUseCase;
import mivotec.es.domain.ManageEmprendimientoYieldUseCase;
import mivotec.es.domain.ManageStockYieldUseCase;
import mivotec.es.domain.UpdatePlayerUC;

public final class AdquisicionesViewModel_Factory implements Factory<AdquisicionesViewModel> {
  /**
   * Read on every get() call, so each new view model receives the handle the provider returns at
   * that time.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  private final Provider<GetPlayersByGameUC> getPlayersByGameUCProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<BuyAssetUseCase> buyAssetUseCaseProvider;

  private final Provider<UpdatePlayerUC> updatePlayerUCProvider;

  /**
   * ManageStockYieldUseCase and ManageEmprendimientoYieldUseCase also take the asset and
   * transaction repositories, as their factories show. Whether they share instances with the
   * values from assetRepositoryProvider and transactionRepositoryProvider depends on how those
   * Providers are bound.
   */
  private final Provider<ManageStockYieldUseCase> manageStockYieldUseCaseProvider;

  private final Provider<ManageEmprendimientoYieldUseCase> manageEmprendimientoYieldUseCaseProvider;

  private final Provider<ManageCashNegocioYieldUseCase> manageCashNegocioYieldUseCaseProvider;

  private final Provider<AddTransaccionUseCase> addTransaccionUseCaseProvider;

  /**
   * Private, so create is the entry point. The fields are final and set once, so one factory can
   * serve repeated get() calls unchanged.
   */
  private AdquisicionesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<BuyAssetUseCase> buyAssetUseCaseProvider,
      Provider<UpdatePlayerUC> updatePlayerUCProvider,
      Provider<ManageStockYieldUseCase> manageStockYieldUseCaseProvider,
      Provider<ManageEmprendimientoYieldUseCase> manageEmprendimientoYieldUseCaseProvider,
      Provider<ManageCashNegocioYieldUseCase> manageCashNegocioYieldUseCaseProvider,
      Provider<AddTransaccionUseCase> addTransaccionUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
    this.getPlayersByGameUCProvider = getPlayersByGameUCProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.buyAssetUseCaseProvider = buyAssetUseCaseProvider;
    this.updatePlayerUCProvider = updatePlayerUCProvider;
    this.manageStockYieldUseCaseProvider = manageStockYieldUseCaseProvider;
    this.manageEmprendimientoYieldUseCaseProvider = manageEmprendimientoYieldUseCaseProvider;
    this.manageCashNegocioYieldUseCaseProvider = manageCashNegocioYieldUseCaseProvider;
    this.addTransaccionUseCaseProvider = addTransaccionUseCaseProvider;
  }

  @Override
  public AdquisicionesViewModel get() {
    // Java evaluates the eleven arguments left to right, from the SavedStateHandle to the
    // AddTransaccionUseCase. For example, if the eighth provider (stock yield) throws, the last
    // three are never queried and no view model is created.
    return newInstance(savedStateHandleProvider.get(), getPlayerByIdUCProvider.get(), getPlayersByGameUCProvider.get(), assetRepositoryProvider.get(), transactionRepositoryProvider.get(), buyAssetUseCaseProvider.get(), updatePlayerUCProvider.get(), manageStockYieldUseCaseProvider.get(), manageEmprendimientoYieldUseCaseProvider.get(), manageCashNegocioYieldUseCaseProvider.get(), addTransaccionUseCaseProvider.get());
  }

  public static AdquisicionesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<BuyAssetUseCase> buyAssetUseCaseProvider,
      Provider<UpdatePlayerUC> updatePlayerUCProvider,
      Provider<ManageStockYieldUseCase> manageStockYieldUseCaseProvider,
      Provider<ManageEmprendimientoYieldUseCase> manageEmprendimientoYieldUseCaseProvider,
      Provider<ManageCashNegocioYieldUseCase> manageCashNegocioYieldUseCaseProvider,
      Provider<AddTransaccionUseCase> addTransaccionUseCaseProvider) {
    // No provider is resolved here; resolution waits for get().
    return new AdquisicionesViewModel_Factory(savedStateHandleProvider, getPlayerByIdUCProvider, getPlayersByGameUCProvider, assetRepositoryProvider, transactionRepositoryProvider, buyAssetUseCaseProvider, updatePlayerUCProvider, manageStockYieldUseCaseProvider, manageEmprendimientoYieldUseCaseProvider, manageCashNegocioYieldUseCaseProvider, addTransaccionUseCaseProvider);
  }

  /**
   * Lets a caller build the view model directly from ready objects without any Provider. get()
   * also delegates here.
   */
  public static AdquisicionesViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPlayerByIdUC getPlayerByIdUC, GetPlayersByGameUC getPlayersByGameUC,
      AssetRepository assetRepository, TransactionRepository transactionRepository,
      BuyAssetUseCase buyAssetUseCase, UpdatePlayerUC updatePlayerUC,
      ManageStockYieldUseCase manageStockYieldUseCase,
      ManageEmprendimientoYieldUseCase manageEmprendimientoYieldUseCase,
      ManageCashNegocioYieldUseCase manageCashNegocioYieldUseCase,
      AddTransaccionUseCase addTransaccionUseCase) {
    return new AdquisicionesViewModel(savedStateHandle, getPlayerByIdUC, getPlayersByGameUC, assetRepository, transactionRepository, buyAssetUseCase, updatePlayerUC, manageStockYieldUseCase, manageEmprendimientoYieldUseCase, manageCashNegocioYieldUseCase, addTransaccionUseCase);
  }
}
