package mivotec.es.data.local.mapper

import mivotec.es.data.local.dto.PlayerDTO
import mivotec.es.data.local.entity.PlayerEntity
import mivotec.es.ui.model.Player

/** Transforma un PlayerDTO a su modelo Player de la capa de presentación. */
fun PlayerDTO.toModel(): Player = Player(
    id = player.id,
    num = player.num,
    status = player.status,
    game = game.toModel(),
    role = role.toModel(),
    currentBalance = player.currentBalance
)

/** Convierte un Player de la presentación a PlayerEntity para guardar en Room. */
fun Player.toData(): PlayerEntity = PlayerEntity(
    id = id,
    gameId = game.id,
    roleId = role.id,
    num = num,
    status = status,
    currentBalance = currentBalance
)
