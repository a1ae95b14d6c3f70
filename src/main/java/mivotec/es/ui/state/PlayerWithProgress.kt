package mivotec.es.ui.state

import mivotec.es.ui.model.Player

/**
 * Clase de datos que agrupa a un jugador con su progreso en los anillos.
 * @property player Objeto Player con los datos del jugador
 * @property ring1 Progreso en el primer anillo
 * @property ring2 Progreso en el segundo anillo
 * @property ring3 Progreso en el tercer anillo
 */
data class PlayerWithProgress(
    val player: Player,
    val ring1: Float,
    val ring2: Float,
    val ring3: Float,
    val totalDebt: Double = 0.0,
    val initialDebt: Double = 0.0,
    val canCancelDebt: Boolean = false,
    val score: Int = 0,
    val isWinner: Boolean = false
)
