/*
 * Lets one player hire other players of the same game who are unemployed. The game and the current
 * player come from the navigation route. `unemployedPlayers` watches that game's players and keeps
 * only hireable ones. `contratarSeleccionados` marks the chosen players as hired one by one and
 * reports the result through `event` as a snackbar, followed by a back navigation when every
 * update succeeds.
 */
package mivotec.es.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.domain.GetPlayersByGameUC
import mivotec.es.domain.UpdatePlayerUC
import mivotec.es.navigation.ContratacionDestination
import mivotec.es.ui.event.ContratacionEvent
import mivotec.es.ui.model.Player
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ContratacionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getPlayersByGameUC: GetPlayersByGameUC,
    private val updatePlayerUC: UpdatePlayerUC
) : ViewModel() {

    /**
     * The route is decoded from saved state. `gameId` selects which players are loaded, and
     * `currentPlayerId` keeps the caller out of the hire list.
     */
    private val destination = savedStateHandle.toRoute<ContratacionDestination>()
    private val currentPlayerId = destination.currentPlayerId
    private val gameId = destination.gameId

    /**
     * There is no replay, so an event emitted while nothing is collecting is dropped and never
     * redelivered.
     */
    private val _event = MutableSharedFlow<ContratacionEvent>()
    val event: SharedFlow<ContratacionEvent> = _event.asSharedFlow()

    /** Lista de jugadores desempleados de la partida (excepto el propio) */
    val unemployedPlayers: StateFlow<List<Player>> = getPlayersByGameUC(gameId)
        .map { allPlayers ->
            allPlayers.filter { 
                // For example, with players A (caller), B (Desempleado) and C (Contratado), only B
                // is listed.
                it.id != currentPlayerId && it.status == PlayerStatusType.Desempleado 
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /** Contrata a todos los jugadores seleccionados */
    fun contratarSeleccionados(players: List<Player>) {
        // An empty selection emits no event at all.
        if (players.isEmpty()) return
        
        viewModelScope.launch {
            // All updates share one runCatching, so a failure partway through leaves the earlier
            // players already hired and reports only the error snackbar.
            runCatching {
                players.forEach { player ->
                    val updatedPlayer = player.copy(status = PlayerStatusType.Contratado)
                    updatePlayerUC(updatedPlayer)
                }
            }.onSuccess {
                // The count is the selection size, so 3 players gives "3 jugador(es)
                // contratado(s)".
                _event.emit(ContratacionEvent.ShowSnackbar("${players.size} jugador(es) contratado(s)"))
                _event.emit(ContratacionEvent.NavigateBack)
            }.onFailure {
                _event.emit(ContratacionEvent.ShowSnackbar("Error al contratar jugadores"))
            }
        }
    }
}
