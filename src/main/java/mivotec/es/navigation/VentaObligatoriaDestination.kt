/*
 * Serializable destination carrying the seller and game ids, so kotlinx.serialization can encode
 * both.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class VentaObligatoriaDestination(val sellerId: Long, val gameId: Long)
