/*
 * Holds the account book screen's state for one player, alongside the other players in the same
 * game.
 */
package mivotec.es.ui.state

import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.ui.model.Player
import mivotec.es.ui.model.Transaction

/**
 * Estado de interfaz para la pantalla del libro de cuentas.
 */
data class LibroUIState(
    val isLoading: Boolean = false,
    val player: Player? = null,
    val playersInGame: List<Player> = emptyList(),
    val transactions: List<Transaction> = emptyList(),
    val totalIncome: Double = 0.0,
    val totalExpenses: Double = 0.0,
    val errorMessage: String? = null,
) {
    /**
     * Recomputed on each read; when player is null, id -1 is excluded instead, so every
     * Desempleado player is kept unless one has id -1.
     */
    val unemployedOtherPlayers: List<Player>
        get() = playersInGame.filter { it.id != (player?.id ?: -1L) && it.status == PlayerStatusType.Desempleado }
}
