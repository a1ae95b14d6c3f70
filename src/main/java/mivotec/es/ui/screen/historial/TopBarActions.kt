package mivotec.es.ui.screen.historial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Muestra las acciones disponibles en la barra superior del historial.
 * Actualmente incluye el botón de eliminar partidas seleccionadas cuando el modo selección está activo.
 */
@Composable
internal fun RowScope.TopBarActions(
    selectionMode: Boolean,
    showDeleteDialog: MutableState<Boolean>,
    hc: DynamicHistorialColors
) {
    // Outside selection mode nothing is emitted, so the row has no actions.
    if (selectionMode) {
        // The click only sets showDeleteDialog to true; it deletes nothing itself and never resets
        // the flag.
        IconButton(
            onClick = { showDeleteDialog.value = true },
            modifier = Modifier.padding(end = 8.dp)
        ) {
            // The tint reuses selectionText so the icon matches the selection title color.
            Icon(
                Icons.Default.Delete,
                contentDescription = "Eliminar seleccionadas",
                tint = hc.selectionText,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
