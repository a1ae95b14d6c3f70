/*
 * Holds an asset a player owns for the UI: how many, the price paid, and any financing still owed
 * as installments.
 */
package mivotec.es.ui.model

import mivotec.es.data.local.entity.AssetType

data class Asset(
    val id: Long = 0,
    val playerId: Long,
    val assetType: AssetType,
    val quantity: Int = 1,
    val purchasePrice: Double,
    val isFinanced: Boolean = false,
    val remainingInstallments: Int = 0,
    val installmentAmount: Double = 0.0
)
