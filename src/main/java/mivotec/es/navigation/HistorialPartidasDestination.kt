/*
 * Serializable singleton with no fields, so every encoding of it is identical.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
object HistorialPartidasDestination
