/*
 * Serializable singleton with no fields; it carries no data and needs no arguments.
 */
package mivotec.es.navigation

import kotlinx.serialization.Serializable

@Serializable
object InicioDestination
