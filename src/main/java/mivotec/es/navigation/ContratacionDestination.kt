/*
 * Serializable key carrying the current player id and a game id; renaming either field changes the
 * encoded form.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ContratacionDestination(
    val currentPlayerId: Long,
    val gameId: Long
)
