package mivotec.es.data.local.dto

import androidx.room.Embedded
import androidx.room.Relation
import mivotec.es.data.local.entity.GameEntity
import mivotec.es.data.local.entity.PlayerEntity
import mivotec.es.data.local.entity.RoleEntity

/**
 * Room loads game and role with extra queries, matching gameId and roleId to each table's id.
 */
data class PlayerDTO(
    @Embedded val player: PlayerEntity,
    @Relation(
        parentColumn = "gameId",
        entityColumn = "id"
    )
    val game: GameEntity,

    @Relation(
        parentColumn = "roleId",
        entityColumn = "id"
    )
    val role: RoleEntity
)
