/*
 * Renders the form for recording a player transaction and sends every edit to
 * AddTransactionViewModel, which owns all of the form's state. Field values, the selected type
 * index, the error text and the loading flag are all read from uiState, so the screen keeps
 * nothing of its own except the snackbar host. One-off events from uiEvent either show a snackbar
 * or call onNavigateBack. Saving starts only through onAddTransaction, and the button is disabled
 * while isLoading is true.
 */
package mivotec.es.ui.screen.transaccion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.event.AddTransactionUiEvent
import mivotec.es.ui.viewmodel.AddTransactionViewModel

/**
 * Formulario para crear una transacción del jugador: cantidad, descripción y tipo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddTransactionScreen(
    onNavigateBack: () -> Unit,
    viewModel: AddTransactionViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, and resumes
    // from the latest state when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The host is remembered so that a message queued in one composition is still shown after the
    // next recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Events are handled one at a time with collect, not collectLatest, so a message emitted just
    // before NavigateBack is shown before the screen is left.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is AddTransactionUiEvent.ShowSnackbar -> snackbarHostState.showSnackbar(event.message)
                AddTransactionUiEvent.NavigateBack -> onNavigateBack()
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(title = { Text("Nueva transacción") })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The header line appears only once the player is loaded, and it shows
            // uiState.turnNumber as the month.
            uiState.player?.let { player ->
                Text(
                    text = "Jugador ${player.num} · ${player.role.name} · Mes ${uiState.turnNumber}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The amount is kept as the raw text typed. The Decimal keyboard is only a hint and
            // does not stop other characters being pasted, so parsing and rejection belong to the
            // ViewModel, which reports problems through errorMessage.
            OutlinedTextField(
                value = uiState.amount,
                onValueChange = { viewModel.onAmountChange(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Cantidad") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )

            OutlinedTextField(
                value = uiState.description,
                onValueChange = { viewModel.onDescriptionChange(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Descripción") },
                singleLine = true
            )

            // One choice per entry of transactionTypes; the index is what the ViewModel stores.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // If transactionTypes is empty, no chip is drawn. If selectedTypeIndex matches no
                // index, all chips show as unselected.
                uiState.transactionTypes.forEachIndexed { index, type ->
                    FilterChip(
                        selected = index == uiState.selectedTypeIndex,
                        onClick = { viewModel.onTransactionTypeChange(index) },
                        label = { Text(type.name) }
                    )
                }
            }

            // The error text is shown above the button and stays until the ViewModel clears
            // errorMessage.
            uiState.errorMessage?.let { message ->
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Spacer(Modifier.height(4.dp))

            // Disabling the button while isLoading is true keeps a second tap from starting
            // another save before the first one finishes.
            Button(
                onClick = { viewModel.onAddTransaction() },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                enabled = !uiState.isLoading,
                shape = RoundedCornerShape(14.dp)
            ) {
                // The spinner replaces the label inside the same button. The 52 dp minimum height
                // keeps the button's size steady when the content swaps.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    Text("Guardar")
                }
            }
        }
    }
}
