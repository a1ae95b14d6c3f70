package mivotec.es.ui.screen.historial

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Muestra el título de la pantalla de historial. Si el modo selección está activo,
 * el título refleja cuántas partidas están seleccionadas.
 */
@Composable
internal fun HistorialTitle(
    selectionMode: Boolean,
    selectedIds: MutableState<Set<Long>>,
    hc: DynamicHistorialColors
) {
    // Reading selectedIds.value here makes the title recompose whenever the selection changes;
    // because it is a Set, it counts distinct ids only.
    val titleText = if (selectionMode) "${selectedIds.value.size} seleccionada(s)"
    else "Partidas"

    // Selection mode uses the fixed amber text color instead of the theme's.
    val titleColor = if (selectionMode) hc.selectionText else MaterialTheme.colorScheme.onSurface

    Text(
        text = titleText,
        color = titleColor,
        fontWeight = FontWeight.Black,
        letterSpacing = 2.sp
    )
}
