/*
 * Sealed set of one-off events for adding a transaction: a snackbar message or navigating back.
 */
package mivotec.es.ui.event

sealed class AddTransactionUiEvent {
    data class ShowSnackbar(val message: String) : AddTransactionUiEvent()

    object NavigateBack : AddTransactionUiEvent()
}
