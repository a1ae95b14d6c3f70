package mivotec.es.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

// Definimos la entidad que guarda la información de los activos del jugador.
@Entity(
    tableName = "asset",
    // Usamos tableName para hacer coincidir el nombre con "asset" antes mencionado
    foreignKeys = [
        ForeignKey(
            entity = PlayerEntity::class,
            parentColumns = ["id"],
            childColumns = ["playerId"],
            onDelete = ForeignKey.CASCADE,

            )
    ],
    indices = [Index(value = ["playerId"])]
)
/**
 * Deleting a player deletes their assets through the cascading foreign key. The playerId index
 * serves that cascade and the per-player queries. quantity defaults to 1.
 */
data class AssetEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val playerId: Long, // Aquí podemos usar un playerId para conocer al propietario

    val assetType: AssetType,// Por ejemplo el coche, o la inmobiliaria, o la formación

    val quantity: Int = 1,
    val purchasePrice: Double,
    val isFinanced: Boolean = false,
    val remainingInstallments: Int = 0,
    val installmentAmount: Double = 0.0
)
