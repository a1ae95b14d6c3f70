package mivotec.es.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Representa a un participante dentro de una partida específica.
 *
 * Esta entidad permite vincular a un usuario con un contexto de juego concreto
 * indicado por el [gameId], definiendo su posición en la mesa ([num]) y su estado financiero ([currentBalance]).
 *
 * @property id Identificador único asignado automáticamente al jugador.
 * @property gameId referencia al ID de la partida. Indica en qué tablero se encuentra.
 * @property roleId Referencia al ID del rol.
 * @property num número de jugador dentro de la partida.
 * @property status Define el estado del jugador, indicando si está en el paro, trabajando, etc.
 * @property currentBalance El saldo actual del jugador en la partida.
 */
@Entity(tableName = "players",
        foreignKeys = [
            ForeignKey(
                entity = GameEntity::class,
                parentColumns = ["id"],
                childColumns = ["gameId"],
                onDelete = ForeignKey.CASCADE  //La variable "onDelete" indica que el jugador se debe eliminar si se borra la partida
            ),
            ForeignKey(
                entity = RoleEntity::class,
                parentColumns = ["id"],
                childColumns = ["roleId"],
                // onDelete = ForeignKey.RESTRICT impide borrar un rol si hay jugadores usándolo
                onDelete = ForeignKey.RESTRICT
            )
        ],

        //Los índices, al igual que en la anterior lista sirven para realizar búsquedas más rápido.
        // Son especialmente útiles en sistemas que vayan a manejar muchos datos, aunque nosotros
        // no poseemos muchos, futuramente podría haber necesidad de buscar los activos de los jugadores y poder acceder
        // a esta información rápidamente.
        indices = [
            Index(value = ["gameId"]),
            Index(value = ["roleId"])   // Índice para búsquedas rápidas por rol
        ]
)
/**
 * A player needs an existing game and role, so an unknown gameId or roleId fails the insert when
 * foreign keys are enforced. Deleting the game removes its players and, through asset, their
 * assets. Deleting a role that is in use fails. New players start as Trabajando. The gameId and
 * roleId indexes keep these checks from scanning the whole table.
 */
data class PlayerEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val gameId: Long, // Clave de referencia al juego actual
    val roleId: Int, // Relación con la tabla role

    val num: Int,
    val status: PlayerStatusType = PlayerStatusType.Trabajando,
    val currentBalance: Double,
)
