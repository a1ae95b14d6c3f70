/*
 * Records one money movement for a player in a given turn, optionally linked to an asset by id;
 * applied defaults to false.
 */
package mivotec.es.ui.model

import mivotec.es.data.local.entity.TransactionType

data class Transaction(
    val id: Long = 0,
    val player: Player,
    val assetId: Long? = null,
    val amount: Double,
    val type: TransactionType,
    val description: String,
    val turnNumber: Int,
    val applied: Boolean = false
)
