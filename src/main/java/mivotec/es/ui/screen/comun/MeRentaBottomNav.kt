/*
 * Draws the shared bottom bar with one NavigationBarItem for each entry of visibleItems, in list
 * order, and highlights the entry equal to selectedItem. Each item takes its icon from the private
 * icon extension below and its text from the entry's label. Taps go straight to onItemSelected.
 * The composable keeps no state of its own, so the highlight only moves when the caller passes a
 * new selectedItem.
 */
package mivotec.es.ui.screen.comun

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Savings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Barra de navegación inferior común a las pantallas.
 * Muestra solo [visibleItems], en su orden, y marca [selectedItem].
 */
@Composable
fun MeRentaBottomNav(
    selectedItem: BottomNavItem,
    onItemSelected: (BottomNavItem) -> Unit,
    visibleItems: List<BottomNavItem>
) {
    NavigationBar {
        visibleItems.forEach { item ->
            // Every tap is passed on, including one on the item already selected; the caller
            // decides what to do with it.
            NavigationBarItem(
                selected = item == selectedItem,
                onClick = { onItemSelected(item) },
                icon = { Icon(imageVector = item.icon(), contentDescription = null) },
                label = { Text(item.label) }
            )
        }
    }
}

// Icono de cada entrada de la barra
private fun BottomNavItem.icon(): ImageVector = when (this) {
    // The when has no else branch, so every new BottomNavItem entry needs an icon here before the
    // code compiles.
    BottomNavItem.INICIO -> Icons.Filled.Home
    BottomNavItem.PANEL -> Icons.Filled.Dashboard
    BottomNavItem.LIBRO -> Icons.Filled.Book
    BottomNavItem.INVERTIR -> Icons.Filled.Savings
    BottomNavItem.PARTIDAS -> Icons.Filled.History
}
