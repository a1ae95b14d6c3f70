package mivotec.es.data.local.mapper

import mivotec.es.data.local.entity.GameEntity
import mivotec.es.ui.model.Game

/**
 * Convierte un GameEntity (Room) a su modelo Game (capa presentación).
 */
fun GameEntity.toModel(): Game = Game(
    id = id,
    createdAt = createdAt,
    isActive = isActive,
    currentMonth = currentMonth
)

/** Mapea un Game de la capa de presentación a GameEntity para persistencia. */
fun Game.toData(): GameEntity = GameEntity(
    id = id,
    createdAt = createdAt,
    isActive = isActive,
    currentMonth = currentMonth
)
