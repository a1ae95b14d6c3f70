package mivotec.es.ui.state

import mivotec.es.ui.model.Game

/**
 * Estado de interfaz para la pantalla de juego activa.
 */
data class PartidaUIState(
    val isLoadingGame: Boolean = false,
    val isUpdateMonth: Boolean = false,
    val isGameOver: Boolean = false,
    val game: Game? = null,
    val playersWithProgress: List<PlayerWithProgress> = emptyList(),
    val errorMessage: String? = null,
)
