/*
 * Historial events are either a snackbar message or opening the partida identified by its game id.
 */
package mivotec.es.ui.event

sealed interface HistorialUiEvent {
    data class ShowSnackbar(val message: String) : HistorialUiEvent
    data class NavigateToPartida(val gameId: Long) : HistorialUiEvent
}
