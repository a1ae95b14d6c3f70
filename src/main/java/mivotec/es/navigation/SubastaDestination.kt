/*
 * Serializable value bundling seller, game and car-asset ids, compared by all three.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SubastaDestination(
    val sellerId: Long,
    val gameId: Long,
    val carAssetId: Long
)
