package mivotec.es.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Esta clase viene a ser una entidad que refleja el estado
 * de una inversión.
 */

@Entity(tableName = "invest")
data class InvestEntity (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val name: String,
    val description: String? = null,
    val amount: Double
)
