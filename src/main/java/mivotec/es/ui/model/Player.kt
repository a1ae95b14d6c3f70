/*
 * Ties a numbered player to its game and role with a running balance; status defaults to
 * Trabajando.
 */
package mivotec.es.ui.model

import mivotec.es.data.local.entity.PlayerStatusType

data class Player(
    val id: Long = 0,
    val num: Int,
    val status: PlayerStatusType = PlayerStatusType.Trabajando,
    val game: Game,
    val role: Role,
    val currentBalance: Double
)
