/*
 * Emits one RoleCardItem for each role, drawn as a square of the given width. Each card's click
 * handler passes that role's id to onRoleToggle.
 */
package mivotec.es.ui.screen.inicio

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import mivotec.es.ui.model.Role

@Composable
private fun RoleSelectionFlowContent(
    roles: List<Role>,
    iconSize: Dp,
    onRoleToggle: (Int) -> Unit,
    cardWidth: Dp
) {
    roles.forEach { role ->
        val onClick = remember(onRoleToggle, role) { { onRoleToggle(role.id) } }
        RoleCardItem(
            role = role,
            iconSize = iconSize,
            onRoleToggle = onClick,
            modifier = Modifier
                .width(cardWidth)
                .aspectRatio(1f)
        )
    }
}
