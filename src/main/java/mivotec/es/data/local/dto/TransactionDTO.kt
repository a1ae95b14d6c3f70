package mivotec.es.data.local.dto

import androidx.room.Embedded
import androidx.room.Relation
import mivotec.es.data.local.entity.PlayerEntity
import mivotec.es.data.local.entity.TransactionEntity

/**
 * Representa una transacción del juego.
 * Esta clase proporciona los detalles de una transacción
 * del juego seleccionado, estamos hablando de su descripción,
 * monto, tipo, jugador con el que se hizo la transacción,
 * etc.
 */
data class TransactionDTO (
    @Embedded
    val transaction: TransactionEntity,

    @Relation(parentColumn = "playerId", entityColumn = "id", entity = PlayerEntity::class)
    val player: PlayerDTO,
)
