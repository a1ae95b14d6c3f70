package mivotec.es.domain

import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.ui.model.Player
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Caso de uso para obtener un jugador por su ID.
 */
class GetPlayerByIdUC @Inject constructor(
    private val playerRepository: PlayerRepository
) {
    /**
     * Callers like ManageCashNegocioYieldUseCase read only its first emission via first().
     */
    operator fun invoke(idPlayer: Long): Flow<Player> {
        return playerRepository.getPlayerById(idPlayer)
    }
}
