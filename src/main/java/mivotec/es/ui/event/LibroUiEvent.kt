/*
 * A one-shot ledger event that carries a snackbar message.
 */
package mivotec.es.ui.event

sealed interface LibroUiEvent {
    data class ShowSnackbar(val message: String) : LibroUiEvent
}
