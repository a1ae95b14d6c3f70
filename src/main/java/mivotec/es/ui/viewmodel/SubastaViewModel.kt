/*
 * Drives an auction screen where a seller hands a car to another player in the same game. The
 * seller, game and car ids come from the navigation route, and on creation three repository flows
 * are combined into one UI state that lists as buyers only players other than the seller who hold
 * no asset of either car type. Input callbacks write into that state, and confirmAuction reads it
 * back to call the auction use case, storing either success or the error message.
 */
package mivotec.es.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.domain.AuctionCarUseCase
import mivotec.es.navigation.SubastaDestination
import mivotec.es.ui.state.SubastaUIState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SubastaViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val playerRepository: PlayerRepository,
    private val assetRepository: AssetRepository,
    private val auctionCarUseCase: AuctionCarUseCase
) : ViewModel() {

    /**
     * toRoute decodes the navigation arguments held in savedStateHandle, so the three ids below
     * stay fixed for the view model's lifetime.
     */
    private val route = savedStateHandle.toRoute<SubastaDestination>()

    private val sellerId = route.sellerId
    private val gameId = route.gameId
    private val carAssetId = route.carAssetId

    private val _state = MutableStateFlow(SubastaUIState())
    val state: StateFlow<SubastaUIState> = _state.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // Cargamos vendedor, coches del vendedor y lista de posibles compradores
            combine(
                playerRepository.getPlayerById(sellerId),
                playerRepository.getPlayersByGame(gameId),
                assetRepository.getAssetsByPlayer(sellerId)
            ) { seller, allPlayers, sellerAssets ->
                val car = sellerAssets.find { it.id == carAssetId }

                // Filtramos jugadores aptos (que no sean el vendedor y que NO tengan ya un coche)
                val potentialBuyers = allPlayers.filter { player ->
                    if (player.id == sellerId) return@filter false

                    // Suspends once per player to take the current asset list. A later change to a
                    // buyer's assets alone does not re-run this filter; only a new emission from
                    // one of the three combined flows does.
                    val buyerAssets = assetRepository.getAssetsByPlayer(player.id).first()
                    buyerAssets.none { it.assetType == AssetType.COCHE || it.assetType == AssetType.COCHE_EMPRESA }
                }

                // isLoading becomes false on the first combined emission. collect keeps the
                // coroutine running, so later emissions keep refreshing the state until
                // viewModelScope is cancelled.
                _state.update { it.copy(
                    seller = seller,
                    carToAuction = car,
                    potentialBuyers = potentialBuyers,
                    isLoading = false
                ) }
            }.collect()
        }
    }

    fun onPriceChange(price: String) { _state.update { it.copy(auctionPrice = price) } }
    fun onBuyerSelected(id: Long) { _state.update { it.copy(selectedBuyerId = id) } }
    fun onFinancingChange(financed: Boolean) { _state.update { it.copy(isBuyerFinanced = financed) } }

    /**
     * Returns silently if no buyer is selected, the car was not found among the seller's assets,
     * or the price does not parse. For example, "12.5" gives 12.5, while "12,5" or "" gives null.
     */
    fun confirmAuction() {
        // The snapshot is taken before launching, so input edits made while the use case runs do
        // not change its arguments.
        val s = _state.value
        val buyerId = s.selectedBuyerId ?: return
        val carId = s.carToAuction?.id ?: return
        val price = s.auctionPrice.toDoubleOrNull() ?: return

        viewModelScope.launch {
            auctionCarUseCase(
                sellerId, buyerId, carId, price, s.isBuyerFinanced
            ).onSuccess {
                // Neither branch clears an earlier error value.
                _state.update { it.copy(success = true) }
            }.onFailure { error ->
                _state.update { it.copy(error = error.message) }
            }
        }
    }
}
