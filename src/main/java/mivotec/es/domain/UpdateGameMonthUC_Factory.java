/*
 * Supplies UpdateGameMonthUC instances to Dagger from five Providers: the game, player,
 * transaction and asset repositories, plus the MeRentaDataBase itself. The use case therefore gets
 * both the repositories and direct access to the database object. create stores the Providers, and
 * get() resolves all five on every call and passes them to newInstance, which invokes the
 * constructor. Each call therefore returns a new use case. The order game, player, transaction,
 * asset, database is the same in the constructor, create, get() and newInstance.
 */
package mivotec.es.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.GameRepository;
import mivotec.es.data.local.repository.PlayerRepository;
import mivotec.es.data.local.repository.TransactionRepository;

public final class UpdateGameMonthUC_Factory implements Factory<UpdateGameMonthUC> {
  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  /**
   * The database object is handed over itself rather than through a repository, alongside the four
   * repositories.
   */
  private final Provider<MeRentaDataBase> meRentaDataBaseProvider;

  private UpdateGameMonthUC_Factory(Provider<GameRepository> gameRepositoryProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<MeRentaDataBase> meRentaDataBaseProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.meRentaDataBaseProvider = meRentaDataBaseProvider;
  }

  @Override
  public UpdateGameMonthUC get() {
    // The providers are queried left to right. An exception from any one of them stops the rest,
    // and no use case is built.
    return newInstance(gameRepositoryProvider.get(), playerRepositoryProvider.get(), transactionRepositoryProvider.get(), assetRepositoryProvider.get(), meRentaDataBaseProvider.get());
  }

  public static UpdateGameMonthUC_Factory create(Provider<GameRepository> gameRepositoryProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<MeRentaDataBase> meRentaDataBaseProvider) {
    return new UpdateGameMonthUC_Factory(gameRepositoryProvider, playerRepositoryProvider, transactionRepositoryProvider, assetRepositoryProvider, meRentaDataBaseProvider);
  }

  public static UpdateGameMonthUC newInstance(GameRepository gameRepository,
      PlayerRepository playerRepository, TransactionRepository transactionRepository,
      AssetRepository assetRepository, MeRentaDataBase meRentaDataBase) {
    return new UpdateGameMonthUC(gameRepository, playerRepository, transactionRepository, assetRepository, meRentaDataBase);
  }
}
