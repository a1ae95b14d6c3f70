/*
 * Immutable state for an auction in which a seller offers one asset to one of several candidate
 * buyers.
 */
package mivotec.es.ui.state

import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player

/**
 * Defaults describe a loading screen with no buyer chosen and an empty price, which is kept as
 * text.
 */
data class SubastaUIState(
    val seller: Player? = null,
    val carToAuction: Asset? = null,
    val potentialBuyers: List<Player> = emptyList(),
    val isLoading: Boolean = true,
    val auctionPrice: String = "",
    val isBuyerFinanced: Boolean = false,
    val selectedBuyerId: Long? = null,
    val error: String? = null,
    val success: Boolean = false
)
