/*
 * Renders a section heading as bold titleMedium text in the theme's onSurface colour, so every
 * card section title looks the same.
 */
package mivotec.es.ui.screen.comun

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** A section's heading inside a card, as Libro and Adquisiciones show it. */
@Composable
fun SectionTitle(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
