/*
 * Draws the ledger screen body inside a Scaffold: the class implements a composable function of
 * PaddingValues, so an instance can be passed straight in as the Scaffold content. On each
 * composition isLargeScreen picks one of two trees: a two-column Row or a single scrolling Column.
 * Both trees show the same sections and wire the same callbacks. Selection reads
 * selectedTransactionIds.value during composition, so a change to that state recomposes the
 * ledger. Snackbar requests are launched on the caller's CoroutineScope.
 */
package mivotec.es.ui.screen.libro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.ui.model.Player
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * El cuerpo del Libro dentro del Scaffold.
 * En pantallas anchas divide la ventana en dos columnas mediante Row:
 *  - Izquierda (70%): KPIs y el libro de transacciones.
 *  - Derecha (30%): panel con scroll vertical con las secciones de acciones y empleo.
 * En pantallas estrechas apila todas las secciones en una única columna con scroll.
 * El diseño se elige mediante el flag isLargeScreen.
 */
class TransactionsScreenContent(
    private val isLargeScreen: Boolean,
    private val totalIncome: String,
    private val totalExpenses: String,
    private val transactions: List<Transaction>,
    private val isGameActive: Boolean,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val selectedTransactionIds: MutableState<Set<Long>>,
    private val handleToggleSelection: (Long) -> Unit,
    private val onAddTransaction: () -> Unit,
    private val player: Player,
    private val onChangeEmploymentStatus: (PlayerStatusType) -> Unit,
    private val onPromotePlayer: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
                    // The Scaffold padding is applied first, then a 14dp horizontal inset, so both
                    // layouts sit inside the same margins.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .padding(horizontal = 14.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                    // Each branch remembers its own scroll state. When isLargeScreen flips, the
                    // old branch leaves composition and its scroll position is forgotten.
                    if (isLargeScreen) {
                    // Diseño horizontal: columna ledger + sidebar de acciones
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Izquierda: columna de libros con espaciado interno
                        Column(
                            modifier = Modifier
                                .weight(0.7f)
                                .fillMaxHeight()
                        ) {
                            Spacer(Modifier.height(10.dp))
                            // KPI totals arrive as already formatted strings and are shown as
                            // given.
                            KpiStrip(totalIncome, totalExpenses)
                            Spacer(Modifier.height(10.dp))
                            // weight(1f) gives the ledger the height left in this non-scrolling
                            // column after the KPI strip and spacers, so its height stays bounded.
                            TransactionLedger(
                                transactions = transactions,
                                selectedIds = selectedTransactionIds.value,
                                onToggleSelection = remember(isGameActive) {
                                    { id: Long ->
                                        if (isGameActive) {
                                            // Taps are dropped while the game is inactive. The
                                            // lambda is remembered with isGameActive as key, so a
                                            // change of that flag builds a new lambda instead of
                                            // keeping the old captured value.
                                            handleToggleSelection(id)
                                        }
                                    }
                                },
                                onShowSnackbar = {
                                    scope.launch {
                                        // Each request launches its own coroutine because
                                        // showSnackbar suspends until the snackbar is dismissed.
                                        // SnackbarHostState shows queued requests one at a time.
                                        showActionUnavailable(snackbarHostState)
                                    }
                                },
                                modifier = Modifier.weight(1f)
                            )
                            Spacer(Modifier.height(10.dp))
                        }

                        // The sidebar gets the remaining 0.3 weight. With 1016dp of row width, the
                        // 16dp gap leaves 1000dp, split 700dp for the ledger and 300dp here. Only
                        // this column scrolls, so long action lists don't move the ledger.
                        Column(
                            modifier = Modifier
                                .weight(0.3f)
                                .fillMaxHeight()
                                .verticalScroll(rememberScrollState())
                        ) {
                            Spacer(Modifier.height(10.dp))
                            // Actions are passed the game-active flag so they can decide their own
                            // enabled state; adding a transaction goes straight to
                            // onAddTransaction.
                            AccionesSection(
                                isGameActive = isGameActive,
                                onAddTransaction = onAddTransaction
                            )

                            Spacer(Modifier.height(16.dp))

                            // The employment section receives the player's current status along
                            // with both change callbacks, and acts on them only through those
                            // callbacks.
                            EmpleoSection(
                                isGameActive = isGameActive,
                                currentStatus = player.status,
                                onChangeEmploymentStatus = onChangeEmploymentStatus,
                                onPromotePlayer = onPromotePlayer
                            )
                            Spacer(Modifier.height(10.dp))
                        }
                    }
                } else {
                    // Diseño vertical: pila de secciones con scroll
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // In the narrow layout every section shares one vertical scroll, in the
                        // same order as the wide layout.
                        Spacer(Modifier.height(10.dp))
                        KpiStrip(totalIncome, totalExpenses)
                        Spacer(Modifier.height(10.dp))
                        // Inside verticalScroll the column offers no height limit and weight is
                        // not available. heightIn therefore bounds the ledger between 350dp and
                        // 500dp, so it gets a finite height.
                        TransactionLedger(
                            transactions = transactions,
                            selectedIds = selectedTransactionIds.value,
                            onToggleSelection = remember(isGameActive) {
                                { id: Long ->
                                    if (isGameActive) {
                                        handleToggleSelection(id)
                                    }
                                }
                            },
                            onShowSnackbar = {
                                scope.launch {
                                    // This snackbar path matches the wide layout, so the same
                                    // message appears in both designs.
                                    showActionUnavailable(snackbarHostState)
                                }
                            },
                            modifier = Modifier.heightIn(min = 350.dp, max = 500.dp)
                        )

                        Spacer(Modifier.height(16.dp))

                        AccionesSection(
                            isGameActive = isGameActive,
                            onAddTransaction = onAddTransaction
                        )

                        Spacer(Modifier.height(8.dp))

                        EmpleoSection(
                            isGameActive = isGameActive,
                            currentStatus = player.status,
                            onChangeEmploymentStatus = onChangeEmploymentStatus,
                            onPromotePlayer = onPromotePlayer
                        )
                        // A larger bottom spacer leaves room after the last section when the
                        // column is scrolled to its end.
                        Spacer(Modifier.height(24.dp))
                    }
                }
            }
    }
}

/** Muestra la Snackbar del libro, en el diseño horizontal y en el vertical. */
private suspend fun showActionUnavailable(snackbarHostState: SnackbarHostState) {
    // The message is a fixed literal. The call suspends until the snackbar leaves the screen,
    // which is why callers launch it in a coroutine.
    snackbarHostState.showSnackbar("Acción no disponible")
}
