/*
 * Describes a role's fixed income, expenses and starting savings, and turns its icon string into a
 * token image.
 */
package mivotec.es.ui.model

import androidx.compose.ui.graphics.vector.ImageVector
import unnamed.PlayerTokens

data class Role(
    val id: Int = 0,
    val name: String,
    val icon: String,
    val description: String? = null,
    val fixedIncome: Double,
    val fixedExpenses: Double,
    val initialSavings: Double,
    val isSelected: Boolean = false
) {
    fun getPlayerTokenByName(): ImageVector
    {
        // Matching is exact and case-sensitive; any unknown icon name gets the palette token, the
        // same one "Palette" gets.
        return when (icon){
            "Muffin" -> PlayerTokens.muffin
            "NurseHat" -> PlayerTokens.nurseHat
            "Briefcase" -> PlayerTokens.briefcase
            "Palette" -> PlayerTokens.palette
            else -> PlayerTokens.palette
        }
    }
}
