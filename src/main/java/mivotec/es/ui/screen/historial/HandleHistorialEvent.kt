/*
 * Routes each history UI event, sending a navigation request to the callback with its game id or
 * showing its message in the snackbar host.
 */
package mivotec.es.ui.screen.historial

import androidx.compose.material3.SnackbarHostState
import mivotec.es.ui.event.HistorialUiEvent

/**
 * Procesa los eventos emitidos por el ViewModel del historial.
 */
internal suspend fun handleHistorialEvent(
    event: HistorialUiEvent,
    onNavigateToPartida: (Long) -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // showSnackbar suspends until the snackbar is dismissed, so the caller's coroutine waits
    // before it handles another event.
    when (event) {
        is HistorialUiEvent.NavigateToPartida ->
            onNavigateToPartida(event.gameId)

        is HistorialUiEvent.ShowSnackbar ->
            snackbarHostState.showSnackbar(event.message)
    }
}
