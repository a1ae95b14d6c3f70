/*
 * Renders the inside of the role-selection start button. It shows a small spinner while loading.
 * Otherwise it shows a text whose wording and colour depend on whether the current selection is
 * valid.
 */
package mivotec.es.ui.screen.inicio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.RoleSelectionButtonContent(
    isButtonLoading: Boolean,
    isSelectionValid: Boolean,
    selectedCount: Int
) {
    // Loading takes precedence over validity, so the selected count is hidden while the spinner
    // shows.
    if (isButtonLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 3.dp
        )
    } else {
        // For example, a valid selection with selectedCount 3 reads "Empezar Partida (3
        // seleccionados)", while an invalid one shows the fixed prompt.
        Text(
            text = if (isSelectionValid) {
                "Empezar Partida ($selectedCount seleccionados)"
            } else {
                "Selecciona al menos 2 roles"
            },
            style = MaterialTheme.typography.titleMedium,
            color = if (isSelectionValid) {
                MaterialTheme.colorScheme.onPrimary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}
