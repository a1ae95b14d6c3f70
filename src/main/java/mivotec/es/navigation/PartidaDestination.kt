/*
 * Serializable value holding a single game id, compared by that id.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PartidaDestination(val gameId: Long)
