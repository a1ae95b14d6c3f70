/*
 * Shows a player's acquisitions: the balance in the top bar, three ring cards in an adaptive grid,
 * and the dialogs that collect a price, an amount, a die value or an employee before calling the
 * ViewModel. UI state comes from the ViewModel's state flow, and the one-shot events from its
 * event flow become snackbars. Local Boolean states decide which dialog is open. Ring 1's flags
 * are plain variables set by this screen's lambdas. The ring 2 and ring 3 flags are handed down as
 * MutableState so the child composables can switch them on, and each dialog's dismiss switches its
 * flag off. Every action button is disabled unless the player's game is active.
 */
package mivotec.es.ui.screen.adquisiciones

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.data.local.entity.AssetType
import mivotec.es.ui.event.AdquisicionesUiEvent
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player
import mivotec.es.ui.screen.comun.BottomNavItem
import mivotec.es.ui.screen.comun.MeRentaBottomNav
import mivotec.es.ui.state.AdquisicionesUIState
import mivotec.es.ui.theme.AccentGreen
import mivotec.es.ui.viewmodel.AdquisicionesViewModel
import mivotec.es.utils.toEuro
import kotlinx.coroutines.flow.collectLatest
import mivotec.es.ui.screen.comun.SectionTitle

/**
 * Pantalla de adquisiciones del jugador: los tres anillos, sus diálogos y el saldo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdquisicionesScreen(
    onNavSelected: (BottomNavItem) -> Unit,
    onNavigateToSubasta: (sellerId: Long, gameId: Long, carId: Long) -> Unit,
    onNavigateToVentaObligatoria: (sellerId: Long, gameId: Long) -> Unit,
    viewModel: AdquisicionesViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the screen is at least started, so the state
    // pauses in the background and catches up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so that it survives recomposition. The event collector below and the Scaffold's
    // SnackbarHost share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // Flags read by Anillo2GridItem and AnilloItemContent
    val isHouseFinancedPending = remember { mutableStateOf(false) }
    // The house price dialog reads isHouseFinancedPending both for its title and for the flag it
    // passes to onBuyCasa.
    val showHousePriceDialog = remember { mutableStateOf(false) }
    // The hire dialog lists uiState.unemployedPlayers as they are each time it recomposes.
    val showContratarDialog = remember { mutableStateOf(false) }
    // Each yield flag opens its own die dialog, and each dialog sends the die to a different
    // ViewModel call.
    val showEmprendimientoYieldDialog = remember { mutableStateOf(false) }
    val showBolsaDialog = remember { mutableStateOf(false) }
    val showInversionYieldDialog = remember { mutableStateOf(false) }
    val showCashYieldDialog = remember { mutableStateOf(false) }

    // Ring 1 dialogs
    var isCocheFinancedPending by remember { mutableStateOf(false) }
    // isCocheFinancedPending is set just before this becomes true, so the title and the purchase
    // type always match the button that opened the dialog. Example: Coche financiado sets it to
    // true, the title reads (financiado), and confirm calls onBuyCoche(true, price).
    var showCochePriceDialog by remember { mutableStateOf(false) }
    // Horas extra asks for an amount first, unlike Ahorros extra, which calls the ViewModel at
    // once.
    var showHorasExtraDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so it starts once when the screen enters composition and is cancelled when
    // the screen leaves.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar goes away. Because collectLatest cancels that
        // wait when a newer event arrives, the latest message replaces the one on screen.
        viewModel.uiEvent.collectLatest { event ->
            val message = when (event) {
                is AdquisicionesUiEvent.ShowSnackbar -> event.message
                is AdquisicionesUiEvent.BuyAssetSuccess -> event.message
                is AdquisicionesUiEvent.BuyAssetError -> event.message
                is AdquisicionesUiEvent.ManageStockSuccess -> event.message
                is AdquisicionesUiEvent.ManageStockError -> event.message
            }
            snackbarHostState.showSnackbar(message)
        }
    }

    val player = uiState.player
    // With a null player or game the chain is not true, so every action button stays disabled
    // until the player is loaded.
    val isGameActive = player?.game?.isActive == true
    // Subasta and Venta obligatoria work on an own car, never on the company car
    val ownCar = uiState.carAssets.firstOrNull { it.assetType == AssetType.COCHE }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "Saldo: ", fontWeight = FontWeight.Bold)
                        Text(text = uiState.currentBalance.toEuro(), fontWeight = FontWeight.Bold)
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        bottomBar = {
            MeRentaBottomNav(
                selectedItem = BottomNavItem.INVERTIR,
                onItemSelected = onNavSelected,
                visibleItems = BottomNavItem.entries
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        if (uiState.isLoading) {
            // While loading, a centred spinner replaces the whole grid.
            Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Columns are at least 320dp wide. Example: a 600dp-wide area minus the 32dp of
            // horizontal padding leaves 568dp, which is less than two 320dp columns plus the 16dp
            // gap. That gives one column, so ring 1 and ring 2 stack. Wider screens set them side
            // by side.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 320.dp),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(top = 16.dp, bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Spans the full row above the rings, only while errorMessage is non-null.
                uiState.errorMessage?.let { error ->
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Text(text = error, color = MaterialTheme.colorScheme.error)
                    }
                }

                item {
                    // Subastar is enabled only when there is both a player and an own car.
                    // onSubastarClick checks again because the captured vals are nullable and must
                    // be smart-cast before their ids can be read.
                    Anillo1Section(
                        uiState = uiState,
                        isGameActive = isGameActive,
                        canAuction = player != null && ownCar != null,
                        onBuyFormacion = { viewModel.onBuyFormacion() },
                        onCocheEfectivoClick = { isCocheFinancedPending = false; showCochePriceDialog = true },
                        onCocheFinanciacionClick = { isCocheFinancedPending = true; showCochePriceDialog = true },
                        onSubastarClick = {
                            if (player != null && ownCar != null) {
                                onNavigateToSubasta(player.id, player.game.id, ownCar.id)
                            }
                        },
                        onAhorrosExtra = { viewModel.onAhorrosExtra() },
                        onHorasExtraClick = { showHorasExtraDialog = true }
                    )
                }

                // Anillo2GridItem receives the ring 2 dialog flags as MutableState and can set
                // them. The dialogs those flags open are drawn at the end of this function.
                item {
                    Anillo2GridItem(
                        inmobiliariaAssets = uiState.inmobiliariaAssets,
                        isGameActive = isGameActive,
                        emprendimientoAssets = uiState.emprendimientoAssets,
                        hiredEmployeesCount = uiState.hiredEmployeesCount,
                        unemployedPlayers = uiState.unemployedPlayers,
                        onBuyEmprendimiento = { isFinanced -> viewModel.onBuyEmprendimiento(isFinanced) },
                        carAssets = uiState.carAssets,
                        onBuyCocheEmpresa = { viewModel.onBuyCocheEmpresa() },
                        onMandatorySaleClick = {
                            // The VM only reports the missing own car; with one, the sale screen opens.
                            viewModel.onOpenMandatorySaleRequested()
                            if (player != null && ownCar != null) {
                                onNavigateToVentaObligatoria(player.id, player.game.id)
                            }
                        },
                        isHouseFinancedPending = isHouseFinancedPending,
                        showHousePriceDialog = showHousePriceDialog,
                        showContratarDialog = showContratarDialog,
                        showEmprendimientoYieldDialog = showEmprendimientoYieldDialog
                    )
                }

                // Ring 3 spans the full row whatever the column count.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // AnilloItemContent returns a lambda that is invoked straight away with this
                    // grid item's scope as its receiver.
                    AnilloItemContent(
                        bolsaCount = uiState.bolsaCount,
                        isGameActive = isGameActive,
                        inmobiliariaAnillo3Assets = uiState.inmobiliariaAnillo3Assets,
                        onBuyCasaAnillo3 = { isFinanced -> viewModel.onBuyCasaAnillo3(isFinanced) },
                        showBolsaDialogState = showBolsaDialog,
                        showInversionYieldDialogState = showInversionYieldDialog,
                        onRegularizarHacienda = { viewModel.onRegularizarHacienda() },
                        onAddBonus = { viewModel.onAddBonus() },
                        showCashYieldDialogState = showCashYieldDialog
                    )(this)
                }
            }
        }
    }

    // The dialogs sit outside the Scaffold and are composed only while their flag is true. Closing
    // one removes it from composition and discards the text typed in it, so each reopening starts
    // empty.
    if (showCochePriceDialog) {
        // Dismissing only clears the flag. isCocheFinancedPending keeps its last value, but both
        // car buttons set it again before reopening.
        AmountDialog(
            title = if (isCocheFinancedPending) "Precio del coche (financiado)" else "Precio del coche (al contado)",
            label = "Precio",
            onConfirm = { price -> viewModel.onBuyCoche(isCocheFinancedPending, price) },
            onDismiss = { showCochePriceDialog = false }
        )
    }
    // Confirm passes the parsed amount to onHorasExtra and then closes the dialog through
    // onDismiss.
    if (showHorasExtraDialog) {
        AmountDialog(
            title = "Importe de las horas extra",
            label = "Importe",
            onConfirm = { amount -> viewModel.onHorasExtra(amount) },
            onDismiss = { showHorasExtraDialog = false }
        )
    }
    // Read through .value because these flags are held as MutableState objects, not as delegated
    // variables.
    if (showHousePriceDialog.value) {
        AmountDialog(
            title = if (isHouseFinancedPending.value) "Precio de la casa (financiada)" else "Precio de la casa (al contado)",
            label = "Precio",
            onConfirm = { price -> viewModel.onBuyCasa(isHouseFinancedPending.value, price) },
            onDismiss = { showHousePriceDialog.value = false }
        )
    }
    // Selecting a player hires them and closes the dialog in one tap. There is no separate confirm
    // button.
    if (showContratarDialog.value) {
        ContratarDialog(
            unemployedPlayers = uiState.unemployedPlayers,
            onPlayerSelected = { hired -> viewModel.onContratarPlayer(hired) },
            onDismiss = { showContratarDialog.value = false }
        )
    }
    // Buying Bolsa and its yield use separate flags, so the same die dialog sends its value to
    // onBuyBolsa here and to onManageBolsa below.
    if (showBolsaDialog.value) {
        DiceDialog(
            title = "Dado: compra de Bolsa",
            onConfirm = { dice -> viewModel.onBuyBolsa(dice) },
            onDismiss = { showBolsaDialog.value = false }
        )
    }
    if (showInversionYieldDialog.value) {
        DiceDialog(
            title = "Dado: rendimiento de Bolsa",
            onConfirm = { dice -> viewModel.onManageBolsa(dice) },
            onDismiss = { showInversionYieldDialog.value = false }
        )
    }
    // Its flag is the one handed to Anillo2GridItem, and the die goes to onManageEmprendimiento.
    if (showEmprendimientoYieldDialog.value) {
        DiceDialog(
            title = "Dado: rendimiento de Emprendimiento",
            onConfirm = { dice -> viewModel.onManageEmprendimiento(dice) },
            onDismiss = { showEmprendimientoYieldDialog.value = false }
        )
    }
    // Its flag is the one handed to AnilloItemContent, and the die goes to onManageCashNegocio.
    if (showCashYieldDialog.value) {
        DiceDialog(
            title = "Dado: rendimiento de CASH Negocio",
            onConfirm = { dice -> viewModel.onManageCashNegocio(dice) },
            onDismiss = { showCashYieldDialog.value = false }
        )
    }
}

// First ring: Formación, own cars and the extra incomes.
@Composable
private fun Anillo1Section(
    uiState: AdquisicionesUIState,
    isGameActive: Boolean,
    canAuction: Boolean,
    onBuyFormacion: () -> Unit,
    onCocheEfectivoClick: () -> Unit,
    onCocheFinanciacionClick: () -> Unit,
    onSubastarClick: () -> Unit,
    onAhorrosExtra: () -> Unit,
    onHorasExtraClick: () -> Unit
) {
    // AccentGreen sets this ring's border and title colour.
    AnilloContainer(title = "ANILLO 1", accentColor = AccentGreen) {
        SectionTitle("Formación")
        Text(text = "Formación: ${uiState.formacionCount}")
        // Buys at once with no dialog, unlike the car buttons.
        Button(onClick = onBuyFormacion, enabled = isGameActive, modifier = Modifier.fillMaxWidth()) {
            Text("Comprar Formación")
        }
        Spacer(Modifier.height(16.dp))
        SectionTitle("Coches")
        Text(text = "Coches: ${uiState.cocheCount}")
        // Both car buttons only choose the purchase type and open the price dialog. The purchase
        // happens on confirm.
        TwoButtons(
            firstText = "Coche al contado",
            secondText = "Coche financiado",
            enabled = isGameActive,
            onFirstClick = onCocheEfectivoClick,
            onSecondClick = onCocheFinanciacionClick
        )
        // Needs both an active game and an own car.
        OutlinedButton(onClick = onSubastarClick, enabled = isGameActive && canAuction, modifier = Modifier.fillMaxWidth()) {
            Text("Subastar")
        }
        Spacer(Modifier.height(16.dp))
        SectionTitle("Ingresos extra")
        TwoButtons(
            firstText = "Ahorros extra",
            secondText = "Horas extra",
            enabled = isGameActive,
            onFirstClick = onAhorrosExtra,
            onSecondClick = onHorasExtraClick
        )
    }
}

/**
 * Wraps a ring in a bordered card: the title in the accent colour, a 12dp gap, then the caller's
 * content in a padded column. The content runs in ColumnScope, so children can use Column-only
 * modifiers such as weight.
 */
@Composable
fun AnilloContainer(
    title: String,
    accentColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        border = BorderStroke(1.5.dp, accentColor),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                text = title,
                color = accentColor,
                fontWeight = FontWeight.Black,
                letterSpacing = 1.sp
            )
            Spacer(Modifier.height(12.dp))
            content()
        }
    }
}

/**
 * Shows the Bolsa count and two buttons that only call the given callbacks. The modifier has no
 * default, so every caller sets the layout.
 */
@Composable
internal fun InversionSection(
    bolsaCount: Int,
    isGameActive: Boolean,
    modifier: Modifier,
    onBuyClick: () -> Unit,
    onYieldClick: () -> Unit
) {
    Column(modifier = modifier) {
        SectionTitle("Inversión")
        Text(text = "Bolsa: $bolsaCount")
        TwoButtons(
            firstText = "Comprar Bolsa",
            secondText = "Rendimiento Bolsa",
            enabled = isGameActive,
            onFirstClick = onBuyClick,
            onSecondClick = onYieldClick
        )
    }
}

/**
 * The property count is the size of the list passed in, not a stored counter.
 */
@Composable
internal fun InmobiliariaAnillo3Section(
    assets: List<Asset>,
    isGameActive: Boolean,
    onEfectivoClick: () -> Unit,
    onFinanciacionClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle("Inversión inmobiliaria")
        Text(text = "Inversiones inmobiliarias: ${assets.size}")
        TwoButtons(
            firstText = "Inversión al contado",
            secondText = "Inversión financiada",
            enabled = isGameActive,
            onFirstClick = onEfectivoClick,
            onSecondClick = onFinanciacionClick
        )
    }
}

/**
 * A single action button whose layout comes from the required modifier.
 */
@Composable
internal fun HaciendaSection(
    isGameActive: Boolean,
    modifier: Modifier,
    onRegularizarHacienda: () -> Unit
) {
    Column(modifier = modifier) {
        SectionTitle("Hacienda")
        Button(onClick = onRegularizarHacienda, enabled = isGameActive, modifier = Modifier.fillMaxWidth()) {
            Text("Regularizar Hacienda")
        }
    }
}

/**
 * Rendimiento CASH and Bonus only run their callbacks, and both are disabled while the game is
 * inactive.
 */
@Composable
internal fun CashSectionAnillo3(
    isGameActive: Boolean,
    modifier: Modifier,
    onYieldClick: () -> Unit,
    onAddBonus: () -> Unit
) {
    Column(modifier = modifier) {
        SectionTitle("CASH Negocio")
        Button(onClick = onYieldClick, enabled = isGameActive, modifier = Modifier.fillMaxWidth()) {
            Text("Rendimiento CASH")
        }
        OutlinedButton(onClick = onAddBonus, enabled = isGameActive, modifier = Modifier.fillMaxWidth()) {
            Text("Bonus")
        }
    }
}

/**
 * The house count is the list's size. Example: two house assets show Casas: 2.
 */
@Composable
internal fun InmobiliariaSection(
    inmobiliariaAssets: List<Asset>,
    isGameActive: Boolean,
    onEfectivoClick: () -> Unit,
    onFinanciacionClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle("Inmobiliaria")
        Text(text = "Casas: ${inmobiliariaAssets.size}")
        TwoButtons(
            firstText = "Casa al contado",
            secondText = "Casa financiada",
            enabled = isGameActive,
            onFirstClick = onEfectivoClick,
            onSecondClick = onFinanciacionClick
        )
    }
}

/**
 * Contratar needs an active game and at least one unemployed player. The yield button needs only
 * an active game.
 */
@Composable
internal fun EmprendimientoSection(
    emprendimientoAssets: List<Asset>,
    hiredEmployeesCount: Int,
    hasUnemployedPlayers: Boolean,
    isGameActive: Boolean,
    onEfectivoClick: () -> Unit,
    onFinanciacionClick: () -> Unit,
    onContratarClick: () -> Unit,
    onYieldClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle("Emprendimiento")
        Text(text = "Emprendimientos: ${emprendimientoAssets.size}")
        Text(text = "Empleados: $hiredEmployeesCount")
        TwoButtons(
            firstText = "Emprendimiento al contado",
            secondText = "Emprendimiento financiado",
            enabled = isGameActive,
            onFirstClick = onEfectivoClick,
            onSecondClick = onFinanciacionClick
        )
        // weight(1f) on each button splits the row equally between them.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(
                onClick = onContratarClick,
                enabled = isGameActive && hasUnemployedPlayers,
                modifier = Modifier.weight(1f)
            ) {
                Text("Contratar")
            }
            OutlinedButton(onClick = onYieldClick, enabled = isGameActive, modifier = Modifier.weight(1f)) {
                Text("Rendimiento Emprendimiento")
            }
        }
    }
}

/**
 * Counts only COCHE_EMPRESA entries, so own COCHE cars in the same list are not counted here.
 * Venta obligatoria is enabled by the game state alone, and the caller handles the case of no own
 * car.
 */
@Composable
internal fun VehiculosAnillo2Section(
    carAssets: List<Asset>,
    isGameActive: Boolean,
    onCocheEmpresaClick: () -> Unit,
    onMandatorySaleClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle("Vehículos")
        Text(text = "Vehículos de empresa: ${carAssets.count { it.assetType == AssetType.COCHE_EMPRESA }}")
        TwoButtons(
            firstText = "Coche de empresa",
            secondText = "Venta obligatoria",
            enabled = isGameActive,
            onFirstClick = onCocheEmpresaClick,
            onSecondClick = onMandatorySaleClick
        )
    }
}

/**
 * Two equal-width buttons that share one enabled flag, used for the cash-versus-financed pairs and
 * the other paired actions.
 */
@Composable
private fun TwoButtons(
    firstText: String,
    secondText: String,
    enabled: Boolean,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onFirstClick, enabled = enabled, modifier = Modifier.weight(1f)) {
            Text(firstText)
        }
        Button(onClick = onSecondClick, enabled = enabled, modifier = Modifier.weight(1f)) {
            Text(secondText)
        }
    }
}

// Asks for an amount in euros.
@Composable
private fun AmountDialog(title: String, label: String, onConfirm: (Double) -> Unit, onDismiss: () -> Unit) =
    ValueDialog(title, label, String::toDoubleOrNull, onConfirm, onDismiss)

// Asks for the value rolled on the die; the range is checked by the use cases.
@Composable
private fun DiceDialog(title: String, onConfirm: (Int) -> Unit, onDismiss: () -> Unit) =
    ValueDialog(title, "Valor del dado (1-6)", String::toIntOrNull, onConfirm, onDismiss)

// Confirm is enabled once the text parses, and closes the dialog after handing the value on.
@Composable
private fun <T : Any> ValueDialog(
    title: String,
    label: String,
    parse: (String) -> T?,
    onConfirm: (T) -> Unit,
    onDismiss: () -> Unit
) {
    // Starts empty each time the dialog enters composition. The value is parsed again on every
    // recomposition rather than stored.
    var text by remember { mutableStateOf("") }
    // Example: 12.5 parses to 12.5 as an amount, but 12,5 gives null and keeps Confirmar disabled.
    // For a die, 4 gives 4 while 4.5 gives null.
    val value = parse(text)
    // Tapping outside and Cancelar both call onDismiss without confirming.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text(label) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
        },
        confirmButton = {
            Button(
                onClick = { if (value != null) { onConfirm(value); onDismiss() } },
                enabled = value != null
            ) {
                Text("Confirmar")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancelar") }
        }
    )
}

/**
 * Shows one button per unemployed player. With an empty list it shows a notice, and only Cancelar
 * remains.
 */
@Composable
private fun ContratarDialog(
    unemployedPlayers: List<Player>,
    onPlayerSelected: (Player) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Contratar jugador") },
        text = {
            Column {
                if (unemployedPlayers.isEmpty()) {
                    Text("No hay jugadores desempleados")
                }
                unemployedPlayers.forEach { unemployed ->
                    TextButton(
                        onClick = { onPlayerSelected(unemployed); onDismiss() },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text("Jugador ${unemployed.num} · ${unemployed.role.name}")
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancelar") }
        }
    )
}
