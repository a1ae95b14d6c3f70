/*
 * Creates PlayerRepository objects for the dependency graph. On each get() a PlayerDao is resolved
 * from playerDaoProvider and passed through newInstance to the repository constructor, so every
 * call yields a new repository.
 */
package mivotec.es.data.local.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.dao.PlayerDao;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava",
		"cast"
})
public final class PlayerRepository_Factory implements Factory<PlayerRepository> {
	private final Provider<PlayerDao> playerDaoProvider;
	
	private PlayerRepository_Factory(Provider<PlayerDao> playerDaoProvider) {
		this.playerDaoProvider = playerDaoProvider;
	}
	
	@Override
	public PlayerRepository get() {
		return newInstance(playerDaoProvider.get());
	}
	
	public static PlayerRepository_Factory create(Provider<PlayerDao> playerDaoProvider) {
		return new PlayerRepository_Factory(playerDaoProvider);
	}
	
	public static PlayerRepository newInstance(PlayerDao playerDao) {
		// The static form lets callers build a repository directly from a DAO they already hold,
		// without going through a provider.
		return new PlayerRepository(playerDao);
	}
}
