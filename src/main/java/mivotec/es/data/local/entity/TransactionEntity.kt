/*
 * Room table "transactions" that records money movements for a player in a given turn, optionally
 * tied to an asset. Deleting the player or that asset also deletes its rows through cascading
 * foreign keys.
 */
package mivotec.es.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A null assetId skips the asset foreign-key check, and indexing both key columns speeds up
 * cascade lookups.
 */
@Entity(
    tableName = "transactions",
    foreignKeys = [
        ForeignKey(
            entity = PlayerEntity::class,
            parentColumns = ["id"],
            childColumns = ["playerId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = AssetEntity::class,
            parentColumns = ["id"],
            childColumns = ["assetId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("playerId"), Index("assetId")]
)
/**
 * type decides whether amount is income (INGRESO) or expense (GASTO), and applied starts false.
 */
data class TransactionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val playerId: Long,
    val assetId: Long? = null,
    val amount: Double,
    val type: TransactionType,
    val description: String,
    val turnNumber: Int,
    val applied: Boolean = false
)
