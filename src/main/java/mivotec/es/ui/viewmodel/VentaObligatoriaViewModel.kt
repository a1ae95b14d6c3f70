/*
 * Drives the mandatory car sale screen for the seller and game named in the navigation route.
 * Seller data, the game's players and the seller's assets are merged with the chosen buyer, error
 * and success flags into one UI state stream. That stream also picks the car and works out its
 * sale price. confirmSale reads the current state, calls the sale use case and writes the outcome
 * into the flags, which makes the state emit again.
 */
package mivotec.es.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.domain.GetPlayerByIdUC
import mivotec.es.domain.GetPlayersByGameUC
import mivotec.es.domain.MandatoryCarSaleUseCase
import mivotec.es.navigation.VentaObligatoriaDestination
import mivotec.es.ui.state.VentaObligatoriaUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VentaObligatoriaViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getPlayerByIdUC: GetPlayerByIdUC,
    getPlayersByGameUC: GetPlayersByGameUC,
    assetRepository: AssetRepository,
    private val mandatoryCarSaleUseCase: MandatoryCarSaleUseCase
) : ViewModel() {

    /**
     * Property initializers run in order, so the route and the ids must be read here, before
     * dbFlows uses them.
     */
    private val destination = savedStateHandle.toRoute<VentaObligatoriaDestination>()
    private val sellerId = destination.sellerId
    private val gameId = destination.gameId

    /**
     * Null means no buyer is chosen yet; the value is passed as is to the sale use case.
     */
    private val _selectedBuyerId = MutableStateFlow<Long?>(null)
    private val _error = MutableStateFlow<String?>(null)
    private val _success = MutableStateFlow(false)

    // Flujo base desde la BD combinando 3 fuentes de datos
    private val dbFlows = combine(
        getPlayerByIdUC(sellerId),
        getPlayersByGameUC(gameId),
        assetRepository.getAssetsByPlayer(sellerId)
    ) { seller, allPlayers, assets ->
        Triple(seller, allPlayers, assets)
    }

    /**
     * combine emits only once every source has emitted, so the screen shows initialValue until
     * then. WhileSubscribed(5000) keeps the database flows running for five seconds after the last
     * collector leaves.
     */
    val state: StateFlow<VentaObligatoriaUIState> = combine(
        dbFlows,
        _selectedBuyerId,
        _error,
        _success
    ) { (seller, allPlayers, assets), selectedBuyer, errorMsg, isSuccess ->

        val car = assets.firstOrNull { it.assetType == AssetType.COCHE }

        // Precio de venta: cuotas pendientes por 1/16 del precio si está financiado, si no la mitad del precio de compra
        val price = if (car != null) {
            // Example with purchasePrice 16000: financed with 4 installments left gives 4 × 1000 =
            // 4000; not financed or no installments left gives 8000.
            if (car.isFinanced && car.remainingInstallments != 0) {
                (car.remainingInstallments * (car.purchasePrice / 16.0))
            } else {
                car.purchasePrice / 2.0
            }
        } else 0.0

        // Filtramos para no mostrarnos a nosotros mismos como posible comprador
        val others = allPlayers.filter { it.id != sellerId }

        // Price is 0.0 when the seller owns no COCHE asset.
        VentaObligatoriaUIState(
            isLoading = false,
            seller = seller,
            carToSell = car,
            calculatedPrice = price,
            potentialBuyers = others,
            selectedBuyerId = selectedBuyer,
            error = errorMsg,
            success = isSuccess
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = VentaObligatoriaUIState()
    )

    fun onBuyerSelected(buyerId: Long?) {
        // StateFlow skips equal values, so picking the same buyer again emits nothing.
        _selectedBuyerId.value = buyerId
    }

    fun confirmSale() {
        val currentState = state.value
        // Without a car in the current snapshot the sale is not attempted.
        val car = currentState.carToSell ?: return

        viewModelScope.launch {
            // Clearing the old error first keeps a retry from showing a stale message.
            _error.value = null

            val result = mandatoryCarSaleUseCase(
                sellerId,
                car.id,
                currentState.selectedBuyerId
            )

            result.onSuccess {
                _success.value = true
            }.onFailure { throwable ->
                _error.value = throwable.message ?: "Error desconocido durante la venta"
            }
        }
    }
}
