/*
 * Supplies UpdatePlayerUC instances to Dagger. get() reads the single PlayerRepository provider
 * each time and passes the result to newInstance, so every call returns a new use case over
 * whatever repository the Provider gives.
 */
package mivotec.es.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.PlayerRepository;

public final class UpdatePlayerUC_Factory implements Factory<UpdatePlayerUC> {
  private final Provider<PlayerRepository> playerRepositoryProvider;

  private UpdatePlayerUC_Factory(Provider<PlayerRepository> playerRepositoryProvider) {
    this.playerRepositoryProvider = playerRepositoryProvider;
  }

  @Override
  public UpdatePlayerUC get() {
    return newInstance(playerRepositoryProvider.get());
  }

  public static UpdatePlayerUC_Factory create(Provider<PlayerRepository> playerRepositoryProvider) {
    return new UpdatePlayerUC_Factory(playerRepositoryProvider);
  }

  /**
   * A plain constructor call, usable without any Provider.
   */
  public static UpdatePlayerUC newInstance(PlayerRepository playerRepository) {
    return new UpdatePlayerUC(playerRepository);
  }
}
