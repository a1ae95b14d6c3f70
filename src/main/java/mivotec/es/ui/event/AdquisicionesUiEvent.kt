/*
 * Lists the one-shot messages of the acquisitions ViewModel. The screen shows every kind the same
 * way, as a snackbar.
 */
package mivotec.es.ui.event

sealed interface AdquisicionesUiEvent {
    data class ShowSnackbar(val message: String) : AdquisicionesUiEvent
    data class BuyAssetSuccess(val message: String) : AdquisicionesUiEvent
    data class BuyAssetError(val message: String) : AdquisicionesUiEvent
    data class ManageStockSuccess(val message: String) : AdquisicionesUiEvent
    data class ManageStockError(val message: String) : AdquisicionesUiEvent
}
