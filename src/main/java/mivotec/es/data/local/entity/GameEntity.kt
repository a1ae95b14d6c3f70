package mivotec.es.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entidad de Room que representa una partida.
 * @property createdAt marca de tiempo de la creación.
 * @property isActive Indica si la partida sigue activa.
 * @property currentMonth Lleva la cuenta de las vueltas del tablero.
 */
@Entity(tableName = "games")
data class GameEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val createdAt: Long = System.currentTimeMillis(),
    val isActive: Boolean = true,
    val currentMonth: Int = 1
)
