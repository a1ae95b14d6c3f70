/*
 * Routes one-shot start-screen events. Navigation events pass their game id to the navigation
 * callback. Snackbar events show their message and suspend until the snackbar is dismissed or
 * times out.
 */
package mivotec.es.ui.screen.inicio

import androidx.compose.material3.SnackbarHostState
import mivotec.es.ui.event.InicioUiEvent

/**
 * Returns a bound reference to handle, so callers receive only a suspend function.
 */
fun inicioUiEventHandler(
    onNavigateToPartida: (Long) -> Unit,
    snackbarHostState: SnackbarHostState
): suspend (InicioUiEvent) -> Unit = StartGameEventHandler(onNavigateToPartida, snackbarHostState)::handle

private class StartGameEventHandler(
    private val onNavigateToPartida: (Long) -> Unit,
    private val snackbarHostState: SnackbarHostState
) {
    suspend fun handle(event: InicioUiEvent) {
        when (event) {
            is InicioUiEvent.NavigateToPartida -> onNavigateToPartida(event.gameId)
            is InicioUiEvent.ShowSnackbar -> {
                snackbarHostState.showSnackbar(event.message)
            }
        }
    }
}
