/*
 * Supplies ManageStockYieldUseCase instances to Dagger from three stored Providers. The Providers
 * are resolved afresh on every get() call and handed to newInstance in constructor order: asset
 * repository, transaction repository, then player lookup. Nothing is cached, so two get() calls
 * give two distinct use cases.
 */
package mivotec.es.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.TransactionRepository;

public final class ManageStockYieldUseCase_Factory implements Factory<ManageStockYieldUseCase> {
  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  private ManageStockYieldUseCase_Factory(Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
  }

  @Override
  public ManageStockYieldUseCase get() {
    // Java evaluates these arguments left to right. If one provider throws, the ones after it are
    // not queried and no use case is made.
    return newInstance(assetRepositoryProvider.get(), transactionRepositoryProvider.get(), getPlayerByIdUCProvider.get());
  }

  public static ManageStockYieldUseCase_Factory create(
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider) {
    return new ManageStockYieldUseCase_Factory(assetRepositoryProvider, transactionRepositoryProvider, getPlayerByIdUCProvider);
  }

  public static ManageStockYieldUseCase newInstance(AssetRepository assetRepository,
      TransactionRepository transactionRepository, GetPlayerByIdUC getPlayerByIdUC) {
    return new ManageStockYieldUseCase(assetRepository, transactionRepository, getPlayerByIdUC);
  }
}
