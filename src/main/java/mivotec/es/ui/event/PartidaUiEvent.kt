/*
 * Partida events show a snackbar or open the transaction screen for one game and player.
 */
package mivotec.es.ui.event

sealed interface PartidaUiEvent {
    data class ShowSnackbar(val message: String) : PartidaUiEvent
    data class NavigateToTransaction(val gameId: Long, val playerId: Long) : PartidaUiEvent
}
