/*
 * Holds one game's state for the UI; createdAt defaults to the clock time, in milliseconds, when
 * the object is built.
 */
package mivotec.es.ui.model

data class Game (
    val id: Long = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val isActive: Boolean,
    val currentMonth: Int = 1
)
