package mivotec.es.ui.screen.historial

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import mivotec.es.ui.theme.GameBackgroundLight

/**
 * Clase que encapsula y adapta dinámicamente todos los colores utilizados por la interfaz del historial,
 * basándose en el esquema de colores de Material Design (temas claro/oscuro).
 */
class DynamicHistorialColors(colorScheme: ColorScheme) {
    // Colores base de fondo
    val background = colorScheme.background
    // Colores de tarjetas y contenedores
    val card = colorScheme.surface
    /**
     * Elevated cards and the table header both map to surfaceContainer.
     */
    val cardElevated = colorScheme.surfaceContainer
    val cardBorder = colorScheme.outlineVariant
    val tableHeader = colorScheme.surfaceContainer
    // Colores de acento
    val accentGreen = colorScheme.primary
    // Colores de estados interactivos (activo/inactivo)
    val activeBg = colorScheme.primaryContainer.copy(alpha = 0.3f)
    val activeBorder = colorScheme.primary
    val inactiveBg = colorScheme.surface
    val inactiveBorder = colorScheme.outlineVariant
    // Colores para el modo selección
    val selectionBg = Color(0xFF3A2800).copy(alpha = if (colorScheme.background == GameBackgroundLight) 0.1f else 1f)
    /**
     * Border and text use a fixed amber that is the same in light and dark themes.
     */
    val selectionBorder = Color(0xFFFFAA00)
    val selectionText = Color(0xFFFFAA00)
    // Colores de texto
    val textPrimary = colorScheme.onSurface
    val textSecondary = colorScheme.onSurfaceVariant
    val textMuted = colorScheme.outline
    val textOnAccent = colorScheme.onPrimary
    val divider = colorScheme.outlineVariant
}
