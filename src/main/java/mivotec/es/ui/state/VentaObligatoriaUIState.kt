/*
 * Immutable state for a forced sale of a seller's asset at a calculated price to one chosen buyer.
 */
package mivotec.es.ui.state

import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player

/**
 * Defaults describe a loading screen with no buyer chosen and a price of zero.
 */
data class VentaObligatoriaUIState(
    val isLoading: Boolean = true,
    val seller: Player? = null,
    val carToSell: Asset? = null,
    val calculatedPrice: Double = 0.0,
    val potentialBuyers: List<Player> = emptyList(),
    val selectedBuyerId: Long? = null,
    val error: String? = null,
    val success: Boolean = false
)
