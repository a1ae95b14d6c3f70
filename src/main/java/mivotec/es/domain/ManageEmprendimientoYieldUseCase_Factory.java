/*
 * Builds ManageEmprendimientoYieldUseCase objects for Dagger. create stores one Provider for each
 * constructor dependency. Each get() call asks every Provider for a value and passes the values to
 * newInstance, which calls the constructor, so every call yields a new use case. The Providers,
 * not this class, decide whether the repositories and player lookup are shared between use cases.
 */
package mivotec.es.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.TransactionRepository;

public final class ManageEmprendimientoYieldUseCase_Factory implements Factory<ManageEmprendimientoYieldUseCase> {
  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  /**
   * Private, so create is the only way in. The three providers stay unresolved until get() runs.
   */
  private ManageEmprendimientoYieldUseCase_Factory(
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
  }

  @Override
  public ManageEmprendimientoYieldUseCase get() {
    return newInstance(assetRepositoryProvider.get(), transactionRepositoryProvider.get(), getPlayerByIdUCProvider.get());
  }

  public static ManageEmprendimientoYieldUseCase_Factory create(
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider) {
    return new ManageEmprendimientoYieldUseCase_Factory(assetRepositoryProvider, transactionRepositoryProvider, getPlayerByIdUCProvider);
  }

  /**
   * Skips the providers entirely. The argument order must match the use case constructor: asset
   * repository, transaction repository, then player lookup.
   */
  public static ManageEmprendimientoYieldUseCase newInstance(AssetRepository assetRepository,
      TransactionRepository transactionRepository, GetPlayerByIdUC getPlayerByIdUC) {
    return new ManageEmprendimientoYieldUseCase(assetRepository, transactionRepository, getPlayerByIdUC);
  }
}
