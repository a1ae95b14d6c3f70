/*
 * Exposes the repository's flow of all games unchanged, so collectors get each list the repository
 * emits with no filtering or sorting.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.GameRepository
import mivotec.es.ui.model.Game
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * UseCase para obtener todas las partidas.
 */
class GetAllGamesUC @Inject constructor(
    private val gameRepository: GameRepository
) {
    operator fun invoke(): Flow<List<Game>> {
        return gameRepository.getAllGames()
    }
}
