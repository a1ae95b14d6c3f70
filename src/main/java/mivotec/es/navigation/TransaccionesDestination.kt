/*
 * Serializable pair of player and game ids, encodable by kotlinx.serialization.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TransaccionesDestination(
    val playerId: Long,
    val gameId: Long
)
