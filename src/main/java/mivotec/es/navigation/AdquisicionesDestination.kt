/*
 * Serializable key carrying a player id and a game id, each encoded as a field.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AdquisicionesDestination(
    val playerId: Long,
    val gameId: Long
)
