package mivotec.es.data.local.mapper

import mivotec.es.data.local.dto.TransactionDTO
import mivotec.es.data.local.entity.TransactionEntity
import mivotec.es.ui.model.Transaction

/**
 * Convierte un TransactionDTO a su modelo Transaction.
 */
fun TransactionDTO.toModel(): Transaction = Transaction(
    id = transaction.id,
    amount = transaction.amount,
    type = transaction.type,
    description = transaction.description,
    turnNumber = transaction.turnNumber,
    player = player.toModel(),  // convertimos PlayerDTO → Player
    assetId = transaction.assetId,
    applied = transaction.applied
)

/**
 * Convierte un Transaction a TransactionEntity para su almacenamiento en base de datos.
 */
fun Transaction.toData(): TransactionEntity = TransactionEntity(
    id = id,
    playerId = player.id,
    assetId = assetId,
    amount = amount,
    type = type,
    description = description,
    turnNumber = turnNumber,
    applied = applied
)
