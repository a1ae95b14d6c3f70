/*
 * Shows the other unemployed players of the game as a checklist and hires the ticked ones. The
 * player list comes from viewModel.unemployedPlayers, while the set of ticked ids lives only in
 * this composable. Pressing the button hands the matching players to contratarSeleccionados.
 * Results come back through viewModel.event: a message appears in the Snackbar and NavigateBack
 * calls onNavigateBack, in the order the view model emits them.
 */
package mivotec.es.ui.screen.contratacion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.event.ContratacionEvent
import mivotec.es.ui.viewmodel.ContratacionViewModel

/**
 * Lista los otros jugadores desempleados de la partida y contrata los marcados.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContratacionScreen(
    onNavigateBack: () -> Unit,
    viewModel: ContratacionViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so the list re-renders each time the view model emits a new
    // one and stops updating while the screen is not at least started.
    val unemployedPlayers by viewModel.unemployedPlayers.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Ticks are tracked by player id, not by object, so a fresh list of new Player instances with
    // the same ids keeps the same players ticked.
    var selectedIds by remember { mutableStateOf<Set<Long>>(emptySet()) }

    // collect handles one event at a time, so the hiring message is shown before NavigateBack
    // leaves the screen.
    LaunchedEffect(Unit) {
        viewModel.event.collect { event ->
            when (event) {
                is ContratacionEvent.ShowSnackbar -> snackbarHostState.showSnackbar(event.message)
                ContratacionEvent.NavigateBack -> onNavigateBack()
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(title = { Text("Contratación") })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
        ) {
            // The empty message sits above the list instead of replacing it, so the weighted list
            // still fills the space and the button stays at the bottom.
            if (unemployedPlayers.isEmpty()) {
                Text(
                    text = "No hay jugadores desempleados",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                // Keying rows by id keeps each row's composition tied to its player when the list
                // reorders or loses entries.
                items(unemployedPlayers, key = { it.id }) { player ->
                    val checked = player.id in selectedIds
                    // The whole row toggles the id using the captured checked value, not the
                    // lambda's argument. With {4} selected, tapping player 4 gives {} and tapping
                    // player 7 gives {4, 7}. Role.Checkbox lets accessibility services announce
                    // the row as a checkbox.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .toggleable(
                                value = checked,
                                role = Role.Checkbox,
                                onValueChange = {
                                    selectedIds = if (checked) selectedIds - player.id else selectedIds + player.id
                                }
                            )
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onCheckedChange is null, so the box only mirrors the state and the row's
                        // toggleable takes the tap, which avoids two handlers for one touch.
                        Checkbox(checked = checked, onCheckedChange = null, modifier = Modifier.padding(8.dp))
                        Text(
                            text = "Jugador ${player.num} · ${player.role.name}",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
            Spacer(Modifier.height(12.dp))
            // Only players still in the list are hired, so a stale selected id is ignored.
            val selectedPlayers = unemployedPlayers.filter { it.id in selectedIds }
            // The button is disabled while no listed player is ticked, so contratarSeleccionados
            // is never called from here with an empty list.
            Button(
                onClick = { viewModel.contratarSeleccionados(selectedPlayers) },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                enabled = selectedPlayers.isNotEmpty(),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text("Contratar")
            }
        }
    }
}
