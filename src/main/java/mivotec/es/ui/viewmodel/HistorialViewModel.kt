package mivotec.es.ui.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import mivotec.es.domain.DeleteGamesUC
import mivotec.es.domain.GetAllGamesUC
import mivotec.es.ui.event.HistorialUiEvent
import mivotec.es.ui.model.Game
import mivotec.es.ui.state.GameStatusFilter
import mivotec.es.ui.state.HistorialUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel de la pantalla de Historial.
 *
 * Responsabilidades:
 * - Combinar la lista completa de partidas con el filtro activo.
 * - Exponer el estado de la UI (uiState) a la Screen.
 * - Emitir eventos de navegación cuando el usuario selecciona una partida.
 * - Gestionar la eliminación de una o varias partidas.
 */
@HiltViewModel
class HistorialViewModel @Inject constructor(
    private val getAllGamesUC: GetAllGamesUC,
    private val deleteGamesUC: DeleteGamesUC,
) : ViewModel() {
    //    ─────────────────────────────────────────────────────────────────────────
//    Eventos de navegación / mensajes puntuales (SharedFlow)
//    ─────────────────────────────────────────────────────────────────────────

    /**
     * SharedFlow para eventos que deben consumirse una sola vez:
     * navegación al detalle de partida y mensajes para el usuario.
     */
    private val _uiEvent = MutableSharedFlow<HistorialUiEvent>()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has received it.
     */
    val uiEvent: SharedFlow<HistorialUiEvent> = _uiEvent.asSharedFlow()

    //    ─────────────────────────────────────────────────────────────────────────
//    Estado de filtro (StateFlow)
//    ─────────────────────────────────────────────────────────────────────────


    /**
     * Filtro activo como StateFlow: se le puede dar valor sin necesidad de una coroutine
     * y se integra con el combine del estado de la UI.
     */
    private val _activeFilter = MutableStateFlow(GameStatusFilter.TODAS)

    //    ─────────────────────────────────────────────────────────────────────────
//    Estado global de la UI (StateFlow → consumido por la Screen)
//    ─────────────────────────────────────────────────────────────────────────

    /**
     * Estado observable por la composable.
     *
     * Combina la lista completa de partidas (provista por GetAllGamesUC como Flow) con el
     * filtro activo. Se usa stateIn para convertir el Flow en StateFlow, lo que permite
     * consumirlo desde la Screen con collectAsState().
     */
    val uiState: StateFlow<HistorialUIState> = combine(
        getAllGamesUC(),
        _activeFilter
    ) { games, filter ->
        HistorialUIState(isLoading = false, games = games, activeFilter = filter)
    }.catch {
        // Once this error state is emitted the flow completes, so later filter changes leave the
        // state unchanged until collection restarts.
        emit(HistorialUIState(isLoading = false, errorMessage = "Error al cargar las partidas"))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        HistorialUIState(isLoading = true)
    )

    //    ─────────────────────────────────────────────────────────────────────────
//    Acciones públicas
//    ─────────────────────────────────────────────────────────────────────────

    /**
     * Cambiar el filtro activo de la lista.
     */
    fun onFilterChanged(filter: GameStatusFilter) {
        // StateFlow ignores an equal value, so picking the same filter recomputes nothing.
        _activeFilter.value = filter
    }

    /**
     * Navegar al detalle de la partida seleccionada.
     */
    fun onGameClick(gameId: Long) {
        // emit suspends, so it needs a coroutine.
        viewModelScope.launch {
            _uiEvent.emit(HistorialUiEvent.NavigateToPartida(gameId))
        }
    }

    //    ─────────────────────────────────────────────────────────────────────────
//    Gestión de eliminación
//    ─────────────────────────────────────────────────────────────────────────

    /**
     * Eliminar una lista de partidas.
     *
     * Recibe las partidas completas (Game) para que el ViewModel delegue en DeleteGamesUC
     * y avisa con un mensaje del resultado.
     */
    fun onDeleteGames(games: List<Game>) {
        // An empty selection calls no use case and shows no message.
        if (games.isEmpty()) return
        viewModelScope.launch {
            runCatching { deleteGamesUC(games) }
                .onSuccess {
                    // The count is the size of the list passed in.
                    _uiEvent.emit(HistorialUiEvent.ShowSnackbar("${games.size} partida(s) eliminada(s)"))
                }
                .onFailure {
                    _uiEvent.emit(HistorialUiEvent.ShowSnackbar("No se pudieron eliminar las partidas"))
                }
        }
    }
}
