/*
 * Hosts one player's transaction book. It reads LibroViewModel.uiState and shows a spinner while
 * loading, an error when there is no player, or otherwise the unemployed-players card above the
 * transactions content. The selected transaction ids are owned here and passed as a MutableState
 * to TransactionsScreenContent, together with the Snackbar host and a coroutine scope, so both
 * sides read and change one selection. A non-empty selection turns the top bar into a count with a
 * delete action. Adding transactions and hiring are handed to the caller's navigation callbacks.
 */
package mivotec.es.ui.screen.libro

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.event.LibroUiEvent
import mivotec.es.ui.model.Player
import mivotec.es.ui.screen.comun.BottomNavItem
import mivotec.es.ui.screen.comun.MeRentaBottomNav
import mivotec.es.ui.viewmodel.LibroViewModel
import mivotec.es.utils.toEuro
import kotlinx.coroutines.flow.collectLatest

/**
 * Pantalla del libro de transacciones de un jugador.
 * Aloja [TransactionsScreenContent] y le da el estado de selección, el scope y la Snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LibroScreen(
    onNavSelected: (BottomNavItem) -> Unit,
    onNavigateToAddTransaction: (playerId: Long) -> Unit,
    onNavigateToContratacion: (currentPlayerId: Long, gameId: Long) -> Unit,
    viewModel: LibroViewModel = hiltViewModel()
) {
    // Every change in uiState recomposes the screen, and a new transactions list also restarts the
    // selection cleanup effect below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition and is handed to the content so its click handlers can
    // launch Snackbar calls.
    val scope = rememberCoroutineScope()
    // Kept as a MutableState holder instead of being delegated with by, because the content
    // receives this same holder and writes to it.
    val selectedTransactionIds = remember { mutableStateOf<Set<Long>>(emptySet()) }

    // collectLatest cancels the block still waiting in showSnackbar when a new event arrives, so
    // the newer message replaces the current one instead of queueing behind it.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collectLatest { event ->
            if (event is LibroUiEvent.ShowSnackbar) snackbarHostState.showSnackbar(event.message)
        }
    }

    // Drops selected ids that are gone or already applied, for example after a deletion or a
    // month update.
    LaunchedEffect(uiState.transactions) {
        // With {1, 2, 3} selected, where 1 is pending, 2 is applied and 3 no longer exists, the
        // selection becomes {1}.
        val selectableIds = uiState.transactions.filter { !it.applied }.map { it.id }.toSet()
        selectedTransactionIds.value = selectedTransactionIds.value.filter { it in selectableIds }.toSet()
    }

    // Selection mode is derived, not stored, and lasts exactly as long as at least one id is
    // selected.
    val selectionMode = selectedTransactionIds.value.isNotEmpty()
    // Widths of 840 dp or more count as a large screen; the flag is only passed on to the content.
    val isLargeScreen = LocalConfiguration.current.screenWidthDp.dp >= 840.dp

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (selectionMode) {
                        Text("${selectedTransactionIds.value.size} seleccionada(s)")
                    } else {
                        // Without a loaded player, the title falls back to plain "Libro".
                        Text(uiState.player?.let { "Libro · ${it.role.name}" } ?: "Libro")
                    }
                },
                actions = {
                    if (selectionMode) {
                        // The list is filtered by applied again, so an applied id still in the set
                        // before the cleanup effect runs is never sent for deletion. The selection
                        // is then cleared at once, without waiting for the result.
                        TextButton(onClick = {
                            viewModel.onDeleteTransactions(
                                uiState.transactions.filter { it.id in selectedTransactionIds.value && !it.applied }
                            )
                            selectedTransactionIds.value = emptySet()
                        }) {
                            Text(
                                "Eliminar",
                                color = MaterialTheme.colorScheme.error,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            )
        },
        bottomBar = {
            MeRentaBottomNav(
                BottomNavItem.LIBRO,
                onNavSelected,
                listOf(
                    BottomNavItem.INICIO,
                    BottomNavItem.PANEL,
                    BottomNavItem.LIBRO,
                    BottomNavItem.INVERTIR,
                    BottomNavItem.PARTIDAS
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        val player = uiState.player
        // Loading is checked first, so a player from an earlier load is hidden while loading is
        // true. The not-found branch only appears once loading has ended with no player.
        when {
            uiState.isLoading -> Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
            // Without a player, the state's errorMessage is shown if it is set, and the generic
            // not-found text otherwise.
            player == null -> Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = uiState.errorMessage ?: "Jugador no encontrado",
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
            }
            else -> Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // The card appears only when at least one other player is unemployed, and its
                // button passes the current player's id and game id to onNavigateToContratacion.
                val unemployedPlayers = uiState.unemployedOtherPlayers
                if (unemployedPlayers.isNotEmpty()) {
                    UnemployedPlayersCard(
                        players = unemployedPlayers,
                        isGameActive = player.game.isActive,
                        onContratarClick = { onNavigateToContratacion(player.id, player.game.id) }
                    )
                }
                // The weight gives the content all the height left below the optional card.
                Box(modifier = Modifier.weight(1f)) {
                    // The Scaffold padding is already applied above, so the content gets none.
                    TransactionsScreenContent(
                        isLargeScreen = isLargeScreen,
                        totalIncome = uiState.totalIncome.toEuro(),
                        totalExpenses = uiState.totalExpenses.toEuro(),
                        transactions = uiState.transactions,
                        isGameActive = player.game.isActive,
                        scope = scope,
                        snackbarHostState = snackbarHostState,
                        selectedTransactionIds = selectedTransactionIds,
                        handleToggleSelection = { id ->
                            val current = selectedTransactionIds.value
                            selectedTransactionIds.value = if (id in current) current - id else current + id
                        },
                        onAddTransaction = { onNavigateToAddTransaction(player.id) },
                        player = player,
                        onChangeEmploymentStatus = { status -> viewModel.onChangePlayerStatus(player, status) },
                        onPromotePlayer = { viewModel.onPromotePlayer() }
                    )(PaddingValues(0.dp))
                }
            }
        }
    }
}

/**
 * Otros jugadores de la partida que están desempleados, con acceso a la contratación.
 */
@Composable
private fun UnemployedPlayersCard(
    players: List<Player>,
    isGameActive: Boolean,
    onContratarClick: () -> Unit
) {
    // The border uses the same 14 dp shape as the card and elevation is 0, so the card is outlined
    // instead of shadowed.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 10.dp, end = 14.dp)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(14.dp)),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(
                text = "Jugadores desempleados",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(6.dp))
            // Shows one text line per player, with no limit on how many.
            players.forEach { player ->
                Text(
                    text = "Jugador ${player.num} · ${player.role.name}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(Modifier.height(10.dp))
            // The button is disabled while the player's game is inactive, so hiring cannot be
            // opened from an inactive game.
            Button(
                onClick = onContratarClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = isGameActive,
                shape = RoundedCornerShape(10.dp)
            ) {
                Text("Contratar jugadores")
            }
        }
    }
}
