package mivotec.es.domain

import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.ui.model.Player
import javax.inject.Inject

/**
 * Caso de Uso para actualizar un Jugador.
 * Esta clase contiene la cantidad minima logica para realizar la actualizacion de un Jugador en la persistencia
 */
class UpdatePlayerUC @Inject constructor(
    private val playerRepository: PlayerRepository
) {
    suspend operator fun invoke(player: Player) {
        // Passes the player straight to the repository, with no validation or changes here.
        playerRepository.update(player)
    }
}
