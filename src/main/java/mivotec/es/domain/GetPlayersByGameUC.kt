package mivotec.es.domain

import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.ui.model.Player
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * UseCase para obtener todos los jugadores de una partida específica.
 */
class GetPlayersByGameUC @Inject constructor(
    private val playerRepository: PlayerRepository
) {
    /**
     * Only players belonging to idGame are listed; the flow comes straight from the repository.
     */
    operator fun invoke(idGame: Long): Flow<List<Player>> {
        return playerRepository.getPlayersByGame(idGame)
    }
}
