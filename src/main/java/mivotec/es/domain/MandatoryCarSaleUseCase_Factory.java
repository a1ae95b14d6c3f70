/*
 * Supplies MandatoryCarSaleUseCase instances to Dagger. create keeps three Providers, and each
 * get() resolves them and calls newInstance, producing a new use case per call. Unlike the two
 * yield use case factories, this one takes the player lookup first, then the asset and transaction
 * repositories, matching this use case's constructor.
 */
package mivotec.es.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.TransactionRepository;

public final class MandatoryCarSaleUseCase_Factory implements Factory<MandatoryCarSaleUseCase> {
  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * Each field is assigned once and the factory holds no other state, so one instance can serve
   * any number of get() calls.
   */
  private MandatoryCarSaleUseCase_Factory(Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public MandatoryCarSaleUseCase get() {
    return newInstance(getPlayerByIdUCProvider.get(), assetRepositoryProvider.get(), transactionRepositoryProvider.get());
  }

  public static MandatoryCarSaleUseCase_Factory create(
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new MandatoryCarSaleUseCase_Factory(getPlayerByIdUCProvider, assetRepositoryProvider, transactionRepositoryProvider);
  }

  /**
   * This is the direct construction path that get() uses. A caller that already holds the three
   * objects can use it without providers.
   */
  public static MandatoryCarSaleUseCase newInstance(GetPlayerByIdUC getPlayerByIdUC,
      AssetRepository assetRepository, TransactionRepository transactionRepository) {
    return new MandatoryCarSaleUseCase(getPlayerByIdUC, assetRepository, transactionRepository);
  }
}
