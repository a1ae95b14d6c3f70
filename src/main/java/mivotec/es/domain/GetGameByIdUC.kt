package mivotec.es.domain

import mivotec.es.data.local.repository.GameRepository
import mivotec.es.ui.model.Game
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Caso de uso para obtener una partida por su ID.
 */
class GetGameByIdUC @Inject constructor(
    private val gameRepository: GameRepository
) {
    /**
     * Non-null Game flow; what an unknown id yields is up to the repository.
     */
    operator fun invoke(idGame: Long): Flow<Game> {
        return gameRepository.getGameById(idGame)
    }
}
