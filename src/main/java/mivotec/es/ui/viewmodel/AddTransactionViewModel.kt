/*
 * Backs a form that creates a transaction for one player. The player id comes from the navigation
 * route stored in the saved state. On creation the view model starts watching that player and
 * copies it and its game's current month into the UI state. The input handlers copy the edited
 * values into that state. onAddTransaction checks those values, builds a Transaction, runs the
 * create use case and reports the result through one-shot UI events.
 */
package mivotec.es.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import mivotec.es.domain.CreateTransactionUC
import mivotec.es.domain.GetPlayerByIdUC
import mivotec.es.navigation.AddTransactionDestination
import mivotec.es.ui.event.AddTransactionUiEvent
import mivotec.es.ui.model.Transaction
import mivotec.es.ui.state.AddTransactionUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddTransactionViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPlayerByIdUC: GetPlayerByIdUC,
    private val createTransactionUC: CreateTransactionUC
) : ViewModel() {

    /**
     * The route is decoded from the saved state, so the player id is still there when the view
     * model is recreated.
     */
    private val destination = savedStateHandle.toRoute<AddTransactionDestination>()
    private val playerId = destination.playerId

    private val _uiState = MutableStateFlow(AddTransactionUIState())
    val uiState: StateFlow<AddTransactionUIState> = _uiState

    /**
     * With no replay or buffer, an event emitted while nobody is collecting is dropped and never
     * delivered later.
     */
    private val _uiEvent = MutableSharedFlow<AddTransactionUiEvent>()
    val uiEvent: SharedFlow<AddTransactionUiEvent> = _uiEvent.asSharedFlow()

    init {
        loadPlayer()
    }

    private fun loadPlayer() {
        viewModelScope.launch {
            // The collect keeps running for the life of the view model, so each new player
            // emission also refreshes turnNumber. Until the first emission, player stays null.
            getPlayerByIdUC(playerId).collect { currentPlayer ->
                _uiState.value = _uiState.value.copy(
                    player = currentPlayer,
                    turnNumber = currentPlayer.game.currentMonth
                )
            }
        }
    }

    fun onAmountChange(amount: String) {
        _uiState.value = _uiState.value.copy(amount = amount)
    }

    fun onDescriptionChange(description: String) {
        _uiState.value = _uiState.value.copy(description = description)
    }

    fun onTransactionTypeChange(index: Int) {
        _uiState.value = _uiState.value.copy(selectedTypeIndex = index)
    }

    fun onAddTransaction() {
        val state = _uiState.value

        if (state.amount.isBlank() || state.amount.toDoubleOrNull() == null) {
            viewModelScope.launch { _uiEvent.emit(AddTransactionUiEvent.ShowSnackbar("Ingrese un monto válido")) }
            return
        }
        if (state.description.isBlank()) {
            viewModelScope.launch { _uiEvent.emit(AddTransactionUiEvent.ShowSnackbar("Ingrese una descripción")) }
            return
        }
        // This case happens when the user submits before the player flow has emitted.
        val player = state.player ?: run {
            viewModelScope.launch { _uiEvent.emit(AddTransactionUiEvent.ShowSnackbar("Error: Jugador no encontrado")) }
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            // The Transaction is built inside runCatching, so an out-of-range selectedTypeIndex
            // also ends in onFailure. The values used come from the snapshot taken when the user
            // tapped, not from the latest state.
            runCatching {
                createTransactionUC(
                    Transaction(
                        amount = state.amount.toDouble(),
                        type = state.transactionTypes[state.selectedTypeIndex],
                        description = state.description,
                        turnNumber = state.turnNumber,
                        applied = false,
                        player = player
                    )
                )
            }.onSuccess {
                // NavigateBack is emitted before the success message, so the message has to be
                // shown by a collector that stays alive after leaving the screen.
                _uiEvent.emit(AddTransactionUiEvent.NavigateBack)
                _uiEvent.emit(AddTransactionUiEvent.ShowSnackbar("Transacción creada exitosamente"))
            }.onFailure { e ->
                _uiEvent.emit(AddTransactionUiEvent.ShowSnackbar("Error al crear la transacción: ${e.message}"))
            }
            // This runs after either branch, so the loading flag is cleared on both success and
            // failure.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }
}
