/*
 * Backs a role-selection start screen by merging the stored roles, the ids the user has picked and
 * a busy flag into one observable screen state. Clicking a role toggles its id. Starting a game
 * requires at least one id, calls the game-creation use case, then emits a one-off event to
 * navigate or show a message.
 */
package mivotec.es.ui.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import mivotec.es.domain.CreateGameWithFinancialSetup
import mivotec.es.domain.GetAllRolesUC
import mivotec.es.ui.event.InicioUiEvent
import mivotec.es.ui.state.InicioUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InicioViewModel @Inject constructor(
    private val getAllRolesUC: GetAllRolesUC,
    private val createGameWithFinancialSetup: CreateGameWithFinancialSetup
) :
    ViewModel() {
    /**
     * With no replay buffer, an event emitted while nothing collects is dropped, not queued.
     */
    private val _uiEvent = MutableSharedFlow<InicioUiEvent>()
    val uiEvent: SharedFlow<InicioUiEvent> = _uiEvent.asSharedFlow()
    private val _selectedRoleIds = MutableStateFlow<Set<Int>>(emptySet())
    private val _isCreatingGame = MutableStateFlow(false)


    /**
     * Rebuilt whenever any source emits; the upstream stays active five seconds after the last
     * subscriber leaves, and loading shows until the first combined value.
     */
    val uiState: StateFlow<InicioUIState> = combine(
        getAllRolesUC(),
        _selectedRoleIds,
        _isCreatingGame
    ) { roles, selectedIds, isCreating ->
        if (roles.isEmpty()) InicioUIState(errorMessage = "No hay roles almacenados")
        else InicioUIState(
            isCreatingGame = isCreating,
            roles = roles.map {
                // Selection is by id membership, e.g. ids {2,5} mark roles 2 and 5 and clear the
                // rest.
                it.copy(
                    isSelected = it.id in selectedIds
                )
            }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = InicioUIState(isLoadingRoles = true)
    )

    fun onRoleClicked(id: Int) {
        val current = _selectedRoleIds.value
        // Toggle: clicking 3 turns {3,7} into {7}, and {7} into {3,7}.
        _selectedRoleIds.value = if (id in current) current - id else current + id
    }

    fun onStartGame() {
        val selected = _selectedRoleIds.value
        if (selected.isEmpty()) {
            viewModelScope.launch {
                _uiEvent.emit(InicioUiEvent.ShowSnackbar("Selecciona al menos 1 rol"))
            }
            // Returning here means the busy flag is never raised for an empty selection.
            return
        }
        viewModelScope.launch {
            _isCreatingGame.value = true
            try {
                val result = createGameWithFinancialSetup(selected)

                if (result.isSuccess) {
                    _uiEvent.emit(InicioUiEvent.NavigateToPartida(result.getOrThrow().id))
                } else {
                    _uiEvent.emit(InicioUiEvent.ShowSnackbar("Error: No se ha podido crear la partida"))
                }
            } catch (e: Exception) {
                _uiEvent.emit(InicioUiEvent.ShowSnackbar("Error: No se ha podido crear la partida"))
            } finally {
                // Cleared on success, failure and exception alike, so the screen never stays stuck
                // in the busy state.
                _isCreatingGame.value = false
            }
        }
    }
}
