/*
 * Creates GameRepository objects from five dependencies: a GameDao and the player, transaction and
 * role repositories, each from its own provider, plus the MeRentaDataBase itself. get() resolves
 * all five and passes them to newInstance, which forwards them to the repository constructor. No
 * null check is applied to any of them.
 */
package mivotec.es.data.local.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.dao.GameDao;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava",
		"cast"
})
public final class GameRepository_Factory implements Factory<GameRepository> {
	private final Provider<GameDao> gameDaoProvider;
	
	private final Provider<PlayerRepository> playerRepositoryProvider;
	
	private final Provider<TransactionRepository> transactionRepositoryProvider;
	
	private final Provider<RoleRepository> roleRepositoryProvider;
	
	private final Provider<MeRentaDataBase> meRentaDataBaseProvider;
	
	private GameRepository_Factory(Provider<GameDao> gameDaoProvider,
			Provider<PlayerRepository> playerRepositoryProvider,
			Provider<TransactionRepository> transactionRepositoryProvider,
			Provider<RoleRepository> roleRepositoryProvider,
			Provider<MeRentaDataBase> meRentaDataBaseProvider) {
		this.gameDaoProvider = gameDaoProvider;
		this.playerRepositoryProvider = playerRepositoryProvider;
		this.transactionRepositoryProvider = transactionRepositoryProvider;
		this.roleRepositoryProvider = roleRepositoryProvider;
		this.meRentaDataBaseProvider = meRentaDataBaseProvider;
	}
	
	@Override
	public GameRepository get() {
		// The providers are resolved left to right, so the GameDao, and through it the database,
		// is requested before the three repositories and the database provider. Each call yields a
		// new GameRepository.
		return newInstance(gameDaoProvider.get(), playerRepositoryProvider.get(), transactionRepositoryProvider.get(), roleRepositoryProvider.get(), meRentaDataBaseProvider.get());
	}
	
	public static GameRepository_Factory create(Provider<GameDao> gameDaoProvider,
			Provider<PlayerRepository> playerRepositoryProvider,
			Provider<TransactionRepository> transactionRepositoryProvider,
			Provider<RoleRepository> roleRepositoryProvider,
			Provider<MeRentaDataBase> meRentaDataBaseProvider) {
		return new GameRepository_Factory(gameDaoProvider, playerRepositoryProvider, transactionRepositoryProvider, roleRepositoryProvider, meRentaDataBaseProvider);
	}
	
	public static GameRepository newInstance(GameDao gameDao, PlayerRepository playerRepository,
			TransactionRepository transactionRepository, RoleRepository roleRepository,
			MeRentaDataBase meRentaDataBase) {
		// The argument order must match the GameRepository constructor's parameter order, because
		// the three repository types and the DAO are all passed positionally.
		return new GameRepository(gameDao, playerRepository, transactionRepository, roleRepository, meRentaDataBase);
	}
}
