/*
 * Serializable key carrying one player id; its field name is its encoded name.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AddTransactionDestination(val playerId: Long)
