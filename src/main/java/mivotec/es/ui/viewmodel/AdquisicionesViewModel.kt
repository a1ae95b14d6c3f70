/*
 * Turns player, game and asset flows from the use cases and repository into one screen state, and
 * turns each purchase, hire, yield or income action into a background call whose outcome comes
 * back as a one-off UI event. The player and game ids are read once from the navigation route and
 * scope every query and write. Writes never set the state directly: uiState only changes when the
 * combined source flows emit again. Results, success or failure, go out through the shared event
 * flow, so the screen must be collecting it to see them.
 */
package mivotec.es.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.domain.AddTransaccionUseCase
import mivotec.es.domain.BuyAssetUseCase
import mivotec.es.domain.GetPlayerByIdUC
import mivotec.es.domain.GetPlayersByGameUC
import mivotec.es.domain.ManageCashNegocioYieldUseCase
import mivotec.es.domain.ManageEmprendimientoYieldUseCase
import mivotec.es.domain.ManageStockYieldUseCase
import mivotec.es.domain.UpdatePlayerUC
import mivotec.es.navigation.AdquisicionesDestination
import mivotec.es.ui.event.AdquisicionesUiEvent
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player
import mivotec.es.ui.state.AdquisicionesUIState

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Hilt-injected screen model; each public action starts its own coroutine in viewModelScope, so
 * overlapping taps run concurrently and each emits its own event.
 */
@HiltViewModel
class AdquisicionesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPlayerByIdUC: GetPlayerByIdUC,
    private val getPlayersByGameUC: GetPlayersByGameUC,
    private val assetRepository: AssetRepository,
    internal val transactionRepository: TransactionRepository,
    private val buyAssetUseCase: BuyAssetUseCase,
    private val updatePlayerUC: UpdatePlayerUC,
    private val manageStockYieldUseCase: ManageStockYieldUseCase,
    private val manageEmprendimientoYieldUseCase: ManageEmprendimientoYieldUseCase,
    private val manageCashNegocioYieldUseCase: ManageCashNegocioYieldUseCase,
    private val addTransaccionUseCase: AddTransaccionUseCase
) : ViewModel() {

    /**
     * The route arguments are decoded once at construction, so both ids stay fixed for the life of
     * this model.
     */
    private val navArgs = savedStateHandle.toRoute<AdquisicionesDestination>()
    private val playerId: Long = navArgs.playerId
    private val gameId: Long = navArgs.gameId

    /**
     * Default MutableSharedFlow has no replay or buffer: an event emitted while nothing collects
     * is dropped, and emit suspends until every current collector has taken it.
     */
    internal val _uiEvent = MutableSharedFlow<AdquisicionesUiEvent>()
    val uiEvent: SharedFlow<AdquisicionesUiEvent> = _uiEvent.asSharedFlow()

    /**
     * combine waits until all three sources have emitted once, then rebuilds the whole state
     * whenever any of them emits; until then the state stays at the loading initial value.
     */
    val uiState: StateFlow<AdquisicionesUIState> = combine(
        getPlayerByIdUC(playerId),
        getPlayersByGameUC(gameId),
        assetRepository.getAssetsByPlayer(playerId)
    ) { player, allPlayers, assets ->
        val formacionComprada = assets.count { it.assetType == AssetType.FORMACION }
        // Own cars and company cars share one list and count; code that needs only own cars must
        // filter it again by COCHE.
        val carAssets = assets.filter { it.assetType == AssetType.COCHE || it.assetType == AssetType.COCHE_EMPRESA }
        // Plain INMOBILIARIA and INMOBILIARIA_ANILLO_3 are kept apart, so a player with two
        // INMOBILIARIA rows and one ANILLO_3 row gets inmobiliariaCount 2 and
        // inmobiliariaAnillo3Count 1.
        val casaAssets = assets.filter { it.assetType == AssetType.INMOBILIARIA }
        val emprendimientoAssets = assets.filter { it.assetType == AssetType.EMPRENDIMIENTO }
        // Counts are of asset rows, not of their quantity field; each hire inserts one EMPLEADO
        // row, so this goes up by one per hire.
        val empleadoContratado = assets.count { it.assetType == AssetType.EMPLEADO }
        val bolsaInversion = assets.count { it.assetType == AssetType.BOLSA }
        val casaInversion = assets.filter { it.assetType == AssetType.INMOBILIARIA_ANILLO_3 }
        // The balance is taken from the player record as stored, not summed from the assets or
        // transactions.
        val pocketMoney = player.currentBalance
        val carQuantity = carAssets.count()
        val casaQuantity = casaAssets.count()
        val emprendimientoQuantity = emprendimientoAssets.count()
        val casaInversionQuantity = casaInversion.count()
        AdquisicionesUIState(
            player = player,
            isLoading = false,
            // Unemployed players other than the current one can be hired
            unemployedPlayers = allPlayers.filter { it.id != playerId && it.status == PlayerStatusType.Desempleado },
            currentBalance = pocketMoney,
            formacionCount = formacionComprada,
            cocheCount = carQuantity,
            inmobiliariaCount = casaQuantity,
            emprendimientoCount = emprendimientoQuantity,
            hiredEmployeesCount = empleadoContratado,
            bolsaCount = bolsaInversion,
            inmobiliariaAnillo3Count = casaInversionQuantity,
            carAssets = carAssets,
            inmobiliariaAssets = casaAssets,
            emprendimientoAssets = emprendimientoAssets,
            inmobiliariaAnillo3Assets = casaInversion
        )
    }
        .catch { throwable ->
            _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Error al cargar los datos: ${throwable.message}"))
            // This runs after the snackbar event and replaces the state with an error value
            // holding no player; catch also ends the upstream, so this collection delivers no
            // later updates.
            emit(AdquisicionesUIState(isLoading = false, errorMessage = "Error al cargar"))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AdquisicionesUIState(isLoading = true)
        )

    /**
     * Training is always bought without financing and with the use case's default price.
     */
    fun onBuyFormacion() {
        viewModelScope.launch {
            // The use case returns a Result; its error message, or a fixed fallback when null,
            // goes to the screen.
            buyAssetUseCase(
                playerId = playerId,
                assetType = AssetType.FORMACION,
                isFinanced = false
            ).onSuccess {
                _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess("¡Formación adquirida!"))
            }.onFailure { error ->
                _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error en la compra"))
            }
        }
    }

    /**
     * The caller picks the price, and the same price is shown in the success text whether financed
     * or not.
     */
    fun onBuyCoche(isFinanced: Boolean, price: Double) {
        viewModelScope.launch {
            // Only cars and houses pass the chosen price. The other purchases leave customPrice
            // and diceValue to the use case's defaults.
            buyAssetUseCase(playerId = playerId, assetType = AssetType.COCHE, isFinanced = isFinanced, customPrice = price)
                .onSuccess {
                    // toInt truncates, so a price of 12999.99 is shown as 12999€.
                    val msg = if (isFinanced) "¡Coche financiado por ${price.toInt()}€!" else "¡Coche adquirido por ${price.toInt()}€!"
                    _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess(msg))
                }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error en la compra")) }
        }
    }

    /**
     * A company car goes through the same use case with no price, so its cost and any checks come
     * from the use case.
     */
    fun onBuyCocheEmpresa() {
        viewModelScope.launch {
            buyAssetUseCase(playerId = playerId, assetType = AssetType.COCHE_EMPRESA, isFinanced = false)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess("¡Coche de empresa obtenido!")) }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error")) }
        }
    }

    /**
     * Reads the latest cached state, so before the first load the car list is empty and the
     * snackbar shows.
     */
    fun onOpenMandatorySaleRequested() {
        viewModelScope.launch {
            // Only COCHE rows count here; a player holding only a company car still gets the
            // snackbar.
            val ownCars = uiState.value.carAssets.count { it.assetType == AssetType.COCHE }
            // With at least one own car nothing is emitted, so the caller gets no event in that
            // case.
            if (ownCars < 1) {
                _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Necesitas un coche propio para realizar venta obligatoria."))
            }
        }
    }

    /**
     * Works like onBuyCoche but records an INMOBILIARIA asset at the chosen price.
     */
    fun onBuyCasa(isFinanced: Boolean, price: Double) {
        viewModelScope.launch {
            buyAssetUseCase(playerId = playerId, assetType = AssetType.INMOBILIARIA, isFinanced = isFinanced, customPrice = price)
                .onSuccess {
                    val msg = if (isFinanced) "¡Casa financiada por ${price.toInt()}€!" else "¡Casa adquirida por ${price.toInt()}€!"
                    _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess(msg))
                }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error en la compra")) }
        }
    }

    /**
     * Unlike the plain house, no price is passed, so the use case decides the cost.
     */
    fun onBuyCasaAnillo3(isFinanced: Boolean) {
        viewModelScope.launch {
            buyAssetUseCase(playerId = playerId, assetType = AssetType.INMOBILIARIA_ANILLO_3, isFinanced = isFinanced)
                .onSuccess {
                    val msg = if (isFinanced) "¡Inversión inmobiliaria financiada!" else "¡Inversión inmobiliaria adquirida!"
                    _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess(msg))
                }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error en la compra")) }
        }
    }

    /**
     * Price is also left to the use case; only the financing choice comes from the caller.
     */
    fun onBuyEmprendimiento(isFinanced: Boolean) {
        viewModelScope.launch {
            buyAssetUseCase(playerId = playerId, assetType = AssetType.EMPRENDIMIENTO, isFinanced = isFinanced)
                .onSuccess {
                    val msg = if (isFinanced) "¡Emprendimiento financiado!" else "¡Emprendimiento adquirido!"
                    _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess(msg))
                }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error en la compra")) }
        }
    }

    /**
     * The hired player is a different record from the current player; the EMPLEADO asset is
     * attached to the current player at a purchase price of zero.
     */
    fun onContratarPlayer(hiredPlayer: Player) {
        viewModelScope.launch {
            runCatching {
                // The status change runs first; if the asset insert then throws, the new status
                // stays and the error event is still shown.
                updatePlayerUC(hiredPlayer.copy(status = PlayerStatusType.Contratado))
                assetRepository.insert(
                    Asset(
                        playerId = playerId,
                        assetType = AssetType.EMPLEADO,
                        quantity = 1,
                        purchasePrice = 0.0
                    )
                )
            }.onSuccess {
                // Once the players flow reflects the Contratado status, the unemployed filter in
                // uiState drops this player from the list.
                _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess("¡Has contratado a ${hiredPlayer.role.name}!"))
            }.onFailure {
                // The caught exception's message is not shown; every failure gives the same fixed
                // text.
                _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError("Error al realizar la contratación"))
            }
        }
    }

    /**
     * The dice value is passed to the use case, which decides how it affects the stock purchase.
     */
    fun onBuyBolsa(diceValue: Int) {
        viewModelScope.launch {
            buyAssetUseCase(playerId = playerId, assetType = AssetType.BOLSA, isFinanced = false, diceValue = diceValue)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess("¡Inversión realizada!")) }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error en la compra")) }
        }
    }

    /**
     * Only this yield action uses the ManageStock event types; the other yield actions reuse the
     * BuyAsset events.
     */
    fun onManageBolsa(diceValue: Int) {
        viewModelScope.launch {
            manageStockYieldUseCase(playerId = playerId, diceValue = diceValue)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.ManageStockSuccess("¡Rendimiento de inversión registrado!")) }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.ManageStockError(error.message ?: "Error al gestionar inversión")) }
        }
    }

    /**
     * Failures and successes here are reported with the purchase event types, so the screen
     * handles them like purchases.
     */
    fun onManageEmprendimiento(diceValue: Int) {
        viewModelScope.launch {
            manageEmprendimientoYieldUseCase(playerId = playerId, diceValue = diceValue)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess("¡Rendimiento de emprendimiento registrado!")) }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error al gestionar rendimiento")) }
        }
    }

    /**
     * Like the other yield actions, the dice roll is handed to the use case unchanged.
     */
    fun onManageCashNegocio(diceValue: Int) {
        viewModelScope.launch {
            manageCashNegocioYieldUseCase(playerId = playerId, diceValue = diceValue)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.BuyAssetSuccess("¡Operación CASH Negocio registrada!")) }
                .onFailure { error -> _uiEvent.emit(AdquisicionesUiEvent.BuyAssetError(error.message ?: "Error al gestionar negocio")) }
        }
    }

    /**
     * Needs a loaded player, so it returns silently while the state is loading or after a load
     * error.
     */
    fun onRegularizarHacienda() {
        val player = uiState.value.player ?: return
        // Passes the cached player snapshot, which may lag behind the database if a write has not
        // yet re-emitted.
        onRegularizarHacienda(player)
    }

    /**
     * Records a fixed 500.0 INGRESO transaction; the resulting balance change reaches the screen
     * only through the player flow.
     */
    fun onAddBonus() {
        viewModelScope.launch {
            addTransaccionUseCase(playerId = playerId, type = TransactionType.INGRESO, description = "Bonus", amount = 500.0)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Bonus registrado (+500€)")) }
                .onFailure { _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Error al registrar el bonus")) }
        }
    }

    /**
     * Fixed 50.0 INGRESO; success and failure both use the plain snackbar event.
     */
    fun onAhorrosExtra() {
        viewModelScope.launch {
            addTransaccionUseCase(playerId = playerId, type = TransactionType.INGRESO, description = "Ahorro", amount = 50.0)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Ahorro (+50.00€)")) }
                .onFailure { _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Error al registrar el ahorro")) }
        }
    }

    /**
     * The amount is not checked here; a Double such as 120.0 is shown as +120.0€ in the message.
     */
    fun onHorasExtra(amount: Double) {
        viewModelScope.launch {
            addTransaccionUseCase(playerId = playerId, type = TransactionType.INGRESO, description = "Horas extra", amount = amount)
                .onSuccess { _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Horas extra (+${amount}€)")) }
                .onFailure { _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Error al registrar las horas extra")) }
        }
    }

}
