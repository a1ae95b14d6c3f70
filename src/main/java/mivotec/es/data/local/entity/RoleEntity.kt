/*
 * Room table "roles" that stores each role's icon, fixed income, fixed expenses and starting
 * savings.
 */
package mivotec.es.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key, and initialSavings defaults to 10000.0.
 */
@Entity(tableName = "roles")
data class RoleEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val description: String? = null,
    val icon: String,
    val fixedIncome: Double,
    val fixedExpenses: Double,
    val initialSavings: Double = 10000.0
)
