package mivotec.es.data.local.dto

import androidx.room.Embedded
import mivotec.es.data.local.entity.TransactionEntity

/**
 * Representa una transacción del juego.
 * Esta clase proporciona los detalles de una transacción
 * del juego seleccionado, estamos hablando de su descripción,
 * monto, tipo, jugador con el que se hizo la transacción,
 * etc.
 */
data class TransactionDTO (
    @Embedded(prefix = "t_")
    val transaction: TransactionEntity,

    @Embedded(prefix = "p_")
    val player: PlayerDTO,
)
