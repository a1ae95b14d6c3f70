/*
 * Sealed interface of two contratacion events, a snackbar message or navigating back, so a `when`
 * can be exhaustive.
 */
package mivotec.es.ui.event

sealed interface ContratacionEvent {
    data class ShowSnackbar(val message: String) : ContratacionEvent
    object NavigateBack : ContratacionEvent
}
