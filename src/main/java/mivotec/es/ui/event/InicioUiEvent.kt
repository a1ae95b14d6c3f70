/*
 * Inicio events are either a snackbar message or opening the partida identified by a game id.
 */
package mivotec.es.ui.event

sealed interface InicioUiEvent {
    data class ShowSnackbar(val message: String) : InicioUiEvent
    data class NavigateToPartida(val gameId: Long) : InicioUiEvent
}
