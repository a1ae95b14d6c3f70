package mivotec.es.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.domain.BuyAssetUseCase
import mivotec.es.domain.DeleteTransactionsUC
import mivotec.es.domain.GetPlayerByIdUC
import mivotec.es.domain.GetPlayersByGameUC
import mivotec.es.domain.GetTransactionsByPlayerUC
import mivotec.es.domain.UpdatePlayerUC
import mivotec.es.navigation.TransaccionesDestination
import mivotec.es.ui.event.LibroUiEvent
import mivotec.es.ui.model.Player
import mivotec.es.ui.model.Transaction
import mivotec.es.ui.state.LibroUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle

/**
 * ViewModel de la pantalla de libro de transacciones.
 *
 * Sigue el patrón MVI:
 * - [uiState] agrupa jugador y transacciones del jugador seleccionado.
 * - [uiEvent] emite mensajes puntuales (p. ej. Snackbar) sin contaminar [uiState].
 * - Expone [getPlayersInGame] con los compañeros de partida.
 *
 * NOTA: Se usan [runCatching] y [combine] + [catch].
 */
@HiltViewModel
class LibroViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getTransactionsByPlayerUC: GetTransactionsByPlayerUC,
    private val getPlayerByIdUC: GetPlayerByIdUC,
    private val getPlayersByGameUC: GetPlayersByGameUC,
    private val updatePlayerUC: UpdatePlayerUC,
    private val deleteTransactionsUC: DeleteTransactionsUC,
    private val buyAssetUseCase: BuyAssetUseCase,
    private val assetRepository: AssetRepository
) : ViewModel() {

    // Extracción tipada de argumentos desde la ruta Navigation
    private val destination = savedStateHandle.toRoute<TransaccionesDestination>()
    /**
     * Fixed for the life of this ViewModel; uiState and onPromotePlayer always use this id, not
     * the one on a Player passed in.
     */
    private val playerId = destination.playerId

    // Canal SharedFlow para emitir eventos puntuales consumidos por la UI
    private val _uiEvent = MutableSharedFlow<LibroUiEvent>()
    /**
     * Read-only view so the UI can collect events but not emit them.
     */
    val uiEvent = _uiEvent.asSharedFlow()

    // --- Estado de UI principal ---

    /**
     * Estado reactivo que combina la información del jugador y la lista de sus transacciones.
     *
     * - [combine] funde ambos flujos en un [LibroUIState] unificado.
     * - [catch] intercepta errores y emite un estado de error sin cerrar el [StateFlow].
     * - [stateIn] convierte el flujo frío en caliente con [SharingStarted.WhileSubscribed] y un
     *   timeout de 5s.
     */
    val uiState: StateFlow<LibroUIState> = combine(
        getPlayerByIdUC(playerId),
        getTransactionsByPlayerUC(playerId),
        getPlayersByGameUC(destination.gameId)
    ) { player, transactions, playersInGame ->
        val totalIngresos = transactions
            .filter { it.applied && it.type == TransactionType.INGRESO }
            .sumOf { it.amount }

        // Only applied transactions count toward either total. For example, applied INGRESO rows
        // of 200 and 50 plus an unapplied one of 30 give totalIngresos = 250.
        val totalGastos = transactions
            .filter { it.applied && it.type == TransactionType.GASTO }
            .sumOf { it.amount }

        // combine emits only after both sources have produced a value, so isLoading stays true
        // until the player and the transactions have both arrived.
        LibroUIState(
            isLoading = false,
            player = player,
            playersInGame = playersInGame,
            transactions = transactions,
            totalIncome = totalIngresos,
            totalExpenses = totalGastos
        )
    }.catch {
        // Only collectors subscribed right now get this snackbar. After catch, the flow ends on
        // this error state until sharing restarts.
        _uiEvent.emit(LibroUiEvent.ShowSnackbar("Error al cargar los datos"))
        emit(LibroUIState(isLoading = false, errorMessage = "Error al cargar los datos"))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = LibroUIState(isLoading = true)
    )

    // --- Otros flujos ---

    /**
     * Flujo reactivo de todos los jugadores de la partida.
     */
    fun getPlayersInGame(gameId: Long): Flow<List<Player>> =
        getPlayersByGameUC(gameId)

    // --- Acciones del usuario ---

    /**
     * Actualiza el estado laboral de un jugador.
     *
     * IMPORTANTE: Si el nuevo estado es Desempleado, se borran todos los assets PROMOCION
     * del jugador para reflejar la regla de negocio donde ser desempleado anula las promociones acumuladas.
     *
     * Se emite un [LibroUiEvent.ShowSnackbar] informativo con el resultado de la operación.
     */
    fun onChangePlayerStatus(player: Player, newStatus: PlayerStatusType) {
        // Selecting the current status does nothing: no write and no snackbar.
        if (player.status == newStatus) return

        viewModelScope.launch {
            // The status write and the promotion deletion share one failure path. If the deletion
            // throws, the status already written stays and the failure message is shown.
            runCatching {
                updatePlayerUC(player.copy(status = newStatus))

                // Regla de negocio: Si cambia a desempleado, eliminamos promociones acumuladas
                if (newStatus == PlayerStatusType.Desempleado) {
                    // Acts on player.id from the argument, not on the route's playerId.
                    assetRepository.deleteAssetsByType(player.id, AssetType.PROMOCION)
                }
            }.onSuccess {
                val mensaje = if (newStatus == PlayerStatusType.Desempleado) {
                    "Estado actualizado. Se han perdido las promociones acumuladas."
                } else {
                    "Estado laboral actualizado"
                }
                _uiEvent.emit(LibroUiEvent.ShowSnackbar(mensaje))
            }.onFailure {
                _uiEvent.emit(LibroUiEvent.ShowSnackbar("No se pudo actualizar el estado laboral"))
            }
        }
    }

    /**
     * Elimina en bloque una lista de transacciones seleccionadas por el usuario
     * con una sola llamada a [deleteTransactionsUC].
     */
    fun onDeleteTransactions(transactions: List<Transaction>) {
        // An empty selection makes no call and shows no message.
        if (transactions.isEmpty()) return

        viewModelScope.launch {
            runCatching {
                deleteTransactionsUC(transactions)
            }.onSuccess {
                // The count is the size of the list passed in, so three selected rows give "3
                // transacción(es) eliminada(s)".
                _uiEvent.emit(LibroUiEvent.ShowSnackbar("${transactions.size} transacción(es) eliminada(s)"))
            }.onFailure {
                _uiEvent.emit(LibroUiEvent.ShowSnackbar("No se pudieron eliminar las transacciones"))
            }
        }
    }

    /**
     * Otorgar asset de promoción (+100€/mes).
     * Se gestiona el [Result] devuelto por el caso de uso y se emite un [LibroUiEvent]
     * informando del desenlace.
     */
    fun onPromotePlayer() {
        viewModelScope.launch {
            // The use case returns a Result, so its failures reach onFailure without runCatching,
            // and the error message is appended to the snackbar text.
            buyAssetUseCase(playerId, AssetType.PROMOCION)
                .onSuccess {
                    _uiEvent.emit(LibroUiEvent.ShowSnackbar("¡Promoción obtenida! (+100€/mes)"))
                }
                .onFailure { error ->
                    _uiEvent.emit(LibroUiEvent.ShowSnackbar("Error al procesar la promoción: ${error.message}"))
                }
        }
    }
}
