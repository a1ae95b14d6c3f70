/*
 * Holds the history screen's state; the shown list is derived from games and activeFilter rather
 * than stored.
 */
package mivotec.es.ui.state

import mivotec.es.ui.model.Game

/**
 * Estado de interfaz para la pantalla de historial de partidas.
 */
data class HistorialUIState(
    val isLoading: Boolean = true,
    val games: List<Game> = emptyList(),
    val activeFilter: GameStatusFilter = GameStatusFilter.TODAS,
    val errorMessage: String? = null,
) {
    /**
     * Recomputed on each read; TODAS returns games unfiltered, and the other two filters split it
     * by isActive.
     */
    val filteredGames: List<Game>
        get() = when (activeFilter) {
            GameStatusFilter.TODAS -> games
            GameStatusFilter.ACTIVAS -> games.filter { it.isActive }
            GameStatusFilter.FINALIZADAS -> games.filter { !it.isActive }
        }
}
