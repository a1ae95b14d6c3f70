/*
 * Renders the game history screen: a filterable table of games in which the user can open a game
 * or select several and delete them. HistorialPartidasScreen collects the view model's state and
 * one-off events, then passes plain values and callbacks to HistorialContent. HistorialContent
 * keeps the row selection and the delete dialog in local state, and hands the filtered list to
 * GamesTable, which draws GameRow items. A tap opens a game, but once any row is selected, taps
 * toggle selection instead. Each composable reads its colours from getDynamicHC, so the screen
 * follows the active theme.
 */
package mivotec.es.ui.screen.historial

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.model.Game
import mivotec.es.ui.screen.comun.BottomNavItem
import mivotec.es.ui.screen.comun.MeRentaBottomNav
import mivotec.es.ui.state.GameStatusFilter
import mivotec.es.ui.event.HistorialUiEvent
import mivotec.es.ui.viewmodel.HistorialViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

/**
 * One formatter is shared by every row. It turns a timestamp into a two-digit day, a two-digit
 * month and a four-digit year joined by slashes, using the default locale and time zone.
 */
private val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

// Paleta de la pantalla, tomada del esquema de colores del tema activo
@Composable
private fun getDynamicHC() = MaterialTheme.colorScheme.let { scheme ->
    object {
        // The members of this anonymous object can be read as hc.background and so on only because
        // getDynamicHC is private; if it were public, Kotlin would type the return as Any and none
        // of these properties would compile.
        val background = scheme.background
        val card = scheme.surface
        val cardElevated = scheme.surfaceVariant
        val cardBorder = scheme.outlineVariant
        val divider = scheme.outlineVariant
        // The header row is the surface variant at 60% opacity, so it sits lighter than the
        // elevated title bar above it.
        val tableHeader = scheme.surfaceVariant.copy(alpha = 0.6f)
        val textPrimary = scheme.onSurface
        val textSecondary = scheme.onSurfaceVariant
        val textMuted = scheme.outline
        val accentGreen = scheme.primary
        // The primary colour at only 8% opacity gives active rows a faint tint that keeps the text
        // readable.
        val activeBg = scheme.primary.copy(alpha = 0.08f)
        val inactiveBg = scheme.surface
        val activeBorder = scheme.primary
        // The three selection colours are used together by the row, the title bar and the
        // checkmark badge, so a selected item looks the same wherever it appears.
        val selectionBg = scheme.secondaryContainer
        val selectionBorder = scheme.secondary
        val selectionText = scheme.onSecondaryContainer
    }
}

/**
 * The receiver is taken as milliseconds since the epoch, because that is what Date(Long) expects.
 */
private fun Long.toFormattedDate(): String = dateFormatter.format(Date(this))

/**
 * Stateful entry point that connects the view model to the stateless HistorialContent. Its only
 * own state is the snackbar host, which has to survive recomposition so that messages are not
 * lost.
 */
@Composable
fun HistorialPartidasScreen(
    onNavigateToPartida: (gameId: Long) -> Unit = {},
    onNavigateBack: () -> Unit = {},
    onNavSelected: (BottomNavItem) -> Unit = {},
    viewModel: HistorialViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so a screen in the background does
    // not recompose.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves. Events therefore arrive only while the screen is shown.
    LaunchedEffect(Unit) {
        // With collectLatest, a new event cancels the handling of the previous one. A second
        // ShowSnackbar interrupts the suspended showSnackbar of the first, so only the latest
        // message stays on screen.
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is HistorialUiEvent.NavigateToPartida -> onNavigateToPartida(event.gameId)
                is HistorialUiEvent.ShowSnackbar -> snackbarHostState.showSnackbar(event.message)
                else -> Unit
            }
        }
    }

    // Two lists are passed on. The filtered one is what gets drawn, and the full one is used to
    // check and resolve selections, so games hidden by the filter are still known here.
    HistorialContent(
        isLoading = uiState.isLoading,
        errorMessage = uiState.errorMessage,
        games = uiState.filteredGames,
        allGames = uiState.games,
        activeFilter = uiState.activeFilter,
        snackbarHostState = snackbarHostState,
        onFilterChanged = { viewModel.onFilterChanged(it) },
        onGameClick = { viewModel.onGameClick(it) },
        onDeleteGames = { viewModel.onDeleteGames(it) },
        onNavigateBack = onNavigateBack,
        onNavSelected = onNavSelected
    )
}

/**
 * Stateless table screen with a local multi-select mode. selectedIds drives the title bar, the row
 * styling, the click behaviour and the delete dialog. Deletion goes out through onDeleteGames as
 * full Game objects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistorialContent(
    isLoading: Boolean,
    errorMessage: String?,
    games: List<Game>,                              // Lista filtrada para mostrar
    allGames: List<Game>,                           // Lista completa
    activeFilter: GameStatusFilter,
    snackbarHostState: SnackbarHostState,
    onFilterChanged: (GameStatusFilter) -> Unit,
    onGameClick: (Long) -> Unit,
    onDeleteGames: (List<Game>) -> Unit,
    onNavigateBack: () -> Unit,
    onNavSelected: (BottomNavItem) -> Unit = {},
    modifier: Modifier = Modifier
) {
    val hc = getDynamicHC()

    // Holds the ids of the selected games. An empty set means normal mode, and any element
    // switches the screen into selection mode.
    var selectedIds by remember { mutableStateOf<Set<Long>>(emptySet()) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Whenever the full list changes, ids of games that no longer exist are dropped. For example,
    // a selection of {3, 7} after game 7 is removed becomes {3}. It is checked against allGames,
    // not the filtered list, so changing the filter keeps hidden selections.
    LaunchedEffect(allGames) {
        val currentIds = allGames.map { it.id }.toSet()
        selectedIds = selectedIds.filter { it in currentIds }.toSet()
    }

    val selectionMode = selectedIds.isNotEmpty()
    // Each toggle builds a new set rather than changing the current one, so the state holder sees
    // a new value and recomposes.
    val toggleSelection: (Long) -> Unit = { id ->
        selectedIds = selectedIds.toMutableSet().apply {
            // add returns false when the id is already present, and that case removes it. Toggling
            // id 5 on {5, 8} gives {8}, and toggling it on {8} gives {5, 8}.
            if (!add(id)) remove(id)
        }
    }

    if (showDeleteDialog) {
        // On confirm, the Game objects are resolved from allGames, so selected games that the
        // current filter hides are deleted as well. The count in the message is selectedIds.size,
        // which also includes them. The selection is cleared right after the callback, without
        // waiting for its result.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    val toDelete = allGames.filter { it.id in selectedIds }
                    onDeleteGames(toDelete)
                    selectedIds = emptySet()
                    showDeleteDialog = false
                }) {
                    Text(
                        "Eliminar",
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text("Cancelar", color = hc.textSecondary)
                }
            },
            title = {
                Text(
                    "Eliminar partidas",
                    color = hc.textPrimary
                )
            },
            text = {
                Text(
                    "Se van a eliminar ${selectedIds.size} partida(s) seleccionada(s).\n" +
                            "Esta acción no se puede deshacer.",
                    color = hc.textSecondary
                )
            },
            containerColor = hc.cardElevated
        )
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    if (selectionMode) {
                        // In selection mode the title changes to a check icon plus the count,
                        // drawn on the selection colours. The next line shows the normal title.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = null,
                                tint = hc.selectionText,
                                modifier = Modifier.size(18.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                "${selectedIds.size} seleccionada(s)",
                                style = MaterialTheme.typography.titleMedium,
                                color = hc.selectionText
                            )
                        }
                    } else {
                        Text("Historial de partidas", color = hc.textPrimary)
                    }
                },
                actions = {
                    if (selectionMode) {
                        // The delete button only opens the confirmation dialog. Nothing is deleted
                        // until the user confirms there.
                        IconButton(onClick = { showDeleteDialog = true }) {
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = "Eliminar partidas",
                                tint = hc.selectionText
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (selectionMode) hc.selectionBg else hc.cardElevated,
                    titleContentColor = hc.textPrimary
                )
            )
        },
        bottomBar = {
            MeRentaBottomNav(
                BottomNavItem.PARTIDAS,
                onNavSelected,
                listOf(BottomNavItem.INICIO, BottomNavItem.PARTIDAS)
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = hc.background
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            // The branches are checked in order: loading hides everything, and an error message
            // hides the table. The table is drawn only when neither applies.
            when {
                isLoading -> CircularProgressIndicator(color = hc.accentGreen)
                errorMessage != null -> Text(
                    errorMessage,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                else -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(12.dp))

                    // A plain tap opens the game in normal mode but toggles selection in selection
                    // mode. A long press always toggles, which is how selection mode is entered
                    // from an empty selection.
                    GamesTable(
                        games = games,
                        selectedIds = selectedIds,
                        activeFilter = activeFilter,
                        onFilterChanged = onFilterChanged,
                        onGameClick = { id ->
                            if (selectionMode) toggleSelection(id)
                            else onGameClick(id)
                        },
                        onGameLongClick = toggleSelection,
                        modifier = Modifier.weight(1f)
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}


/**
 * Card that holds a title bar with the filter dropdown, a fixed column header and either a
 * scrolling list of rows or an empty-state message. It only reports clicks and does not change the
 * selection itself.
 */
@Composable
fun GamesTable(
    games: List<Game>,
    selectedIds: Set<Long>,
    activeFilter: GameStatusFilter,
    onFilterChanged: (GameStatusFilter) -> Unit,
    onGameClick: (Long) -> Unit,
    onGameLongClick: (Long) -> Unit,
    modifier: Modifier = Modifier
) {
    val hc = getDynamicHC()
    // The border and the card use the same 16dp rounded shape, so the outline follows the clipped
    // corners exactly.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, hc.cardBorder, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = hc.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // ── Header ──
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(hc.cardElevated)
                    .padding(horizontal = 16.dp, vertical = 13.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "HISTORIAL DE PARTIDAS",
                    color = hc.textSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.2.sp
                )
                GameStatusFilterDropdown(
                    selected = activeFilter,
                    onFilterSelected = onFilterChanged
                )
            }

            HorizontalDivider(thickness = 0.8.dp, color = hc.divider)

            // ── Cabecera de tabla ──
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(hc.tableHeader)
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The header weights 0.5, 1.5, 0.7 and 1.3 add up to 4 and must match the ones in
                // GameRow, or the headers drift away from their columns. The # column gets 0.5 out
                // of 4, which is 12.5% of the width.
                Text("#", modifier = Modifier.weight(0.5f), color = hc.textMuted, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp)
                Text("FECHA", modifier = Modifier.weight(1.5f), color = hc.textMuted, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp)
                Text("MES", modifier = Modifier.weight(0.7f), color = hc.textMuted, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp, textAlign = TextAlign.Center)
                Text("ESTADO", modifier = Modifier.weight(1.3f), color = hc.textMuted, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.2.sp, textAlign = TextAlign.End)
            }

            HorizontalDivider(thickness = 0.8.dp, color = hc.divider)

            // This checks the filtered list, so the message also appears when games exist but none
            // match the active filter.
            if (games.isEmpty()) {
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text("No hay partidas", color = hc.textMuted, fontSize = 13.sp, fontWeight = FontWeight.Normal)
                }
            } else {
                LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // Keying items by id keeps each row's animated colours attached to its game
                    // when rows are removed or reordered. LazyColumn requires these keys to be
                    // unique.
                    items(games, key = { it.id }) { game ->
                        GameRow(
                            game = game,
                            isSelected = game.id in selectedIds,
                            onClick = { onGameClick(game.id) },
                            onLongClick = { onGameLongClick(game.id) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * One table row. Its background, left bar and id colour all follow the same priority: selected
 * beats active, and active beats finished. Each colour is animated over 250 ms, so toggling
 * selection fades rather than jumps.
 */
@Composable
fun GameRow(
    game: Game,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val hc = getDynamicHC()
    val rowBg by animateColorAsState(
        targetValue = when {
            isSelected      -> hc.selectionBg
            game.isActive   -> hc.activeBg
            else            -> hc.inactiveBg
        },
        animationSpec = tween(250),
        label = "rowBg"
    )
    val leftBorderColor by animateColorAsState(
        targetValue = when {
            isSelected      -> hc.selectionBorder
            game.isActive   -> hc.activeBorder
            else            -> Color.Transparent
        },
        animationSpec = tween(250),
        label = "leftBorder"
    )
    val idColor by animateColorAsState(
        targetValue = when {
            isSelected      -> hc.selectionText
            game.isActive   -> hc.accentGreen
            else            -> hc.textMuted
        },
        animationSpec = tween(250),
        label = "idColor"
    )

    // Padding is set only on the end, so the 4dp coloured bar sits flush against the row's left
    // edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(rowBg)
            .border(0.dp, Color.Transparent)
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            )
            .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 44dp height of this bar sets the row's height, since the text cells are shorter.
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(44.dp)
                .background(leftBorderColor)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Ids are padded to at least two characters: 7 becomes "07", while 123 stays "123". The
        // monospaced font keeps the digits aligned down the column.
        Text(
            text = game.id.toString().padStart(2, '0'),
            modifier = Modifier.weight(0.5f),
            color = idColor,
            fontSize = 13.sp,
            fontWeight = if (isSelected || game.isActive) FontWeight.Bold else FontWeight.Normal,
            fontFamily = FontFamily.Monospace
        )
        // The date is emphasised more weakly than the id: it is semibold only when selected, and
        // it uses the primary text colour for both selected and active rows.
        Text(
            text = game.createdAt.toFormattedDate(),
            modifier = Modifier.weight(1.5f),
            color = if (isSelected || game.isActive) hc.textPrimary else hc.textSecondary,
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = FontFamily.Monospace
        )
        Text(
            text = game.currentMonth.toString(),
            modifier = Modifier.weight(0.7f),
            color = hc.textSecondary,
            fontSize = 13.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier.weight(1.3f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // While a row is selected, its status pill is swapped for the selection badge, so its
            // active or finished status is hidden until it is deselected.
            if (isSelected) SelectionCheckmark()
            else GameStatusPill(isActive = game.isActive)
        }
    }
}

/**
 * Badge shown in place of the status pill. It uses the same shape, padding, dot and text size as
 * GameStatusPill, so swapping the two does not shift the row's layout.
 */
@Composable
fun SelectionCheckmark() {
    val hc = getDynamicHC()
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(hc.selectionBg)
            .border(1.dp, hc.selectionBorder, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(5.dp)
                .clip(CircleShape)
                .background(hc.selectionText)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            "Seleccionada",
            color = hc.selectionText,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.sp
        )
    }
}

/**
 * Status pill that reads "Activa" or "Finalizada". All three colours animate over 300 ms when a
 * game's status changes.
 */
@Composable
fun GameStatusPill(isActive: Boolean) {
    val hc = getDynamicHC()
    val pillBg by animateColorAsState(
        targetValue = if (isActive)
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
        else
            hc.cardElevated,
        animationSpec = tween(300),
        label = "pillBg"
    )
    // The border and the text aim for the same colour, so the outline and the label always fade
    // together.
    val pillBorder by animateColorAsState(
        targetValue = if (isActive) hc.accentGreen else hc.textMuted,
        animationSpec = tween(300),
        label = "pillBorder"
    )
    val pillText by animateColorAsState(
        targetValue = if (isActive) hc.accentGreen else hc.textMuted,
        animationSpec = tween(300),
        label = "pillText"
    )
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(pillBg)
            .border(1.dp, pillBorder, RoundedCornerShape(50))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The dot takes the text colour, so it matches the label in both states.
        Box(
            modifier = Modifier
                .size(5.dp)
                .clip(CircleShape)
                .background(pillText)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(if (isActive) "Activa" else "Finalizada", color = pillText, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
    }
}


/**
 * Dropdown for choosing the status filter. Only whether the menu is open is kept here. The
 * selected filter comes from the caller, so the label changes only after the caller passes back a
 * new value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameStatusFilterDropdown(
    selected: GameStatusFilter,
    onFilterSelected: (GameStatusFilter) -> Unit,
    modifier: Modifier = Modifier
) {
    val hc = getDynamicHC()
    // The open state lives in local remembered state. The box reports open and close requests
    // through onExpandedChange, and closing also happens through onDismissRequest or after a pick.
    var expanded by remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier
    ) {
        // menuAnchor marks this row as the element that opens the menu when tapped and that the
        // menu is placed against. PrimaryNotEditable says it is a read-only trigger, not a text
        // field.
        Row(
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .clip(RoundedCornerShape(8.dp))
                .background(hc.accentGreen.copy(alpha = 0.1f))
                .border(1.dp, hc.accentGreen.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "≡",
                color = hc.accentGreen,
                fontSize = 14.sp,
                fontWeight = FontWeight.Black
            )
            Spacer(modifier = Modifier.width(5.dp))
            // uppercase() uses the default locale, so the label's capital letters follow the
            // device's language rules.
            Text(
                text = selected.label.uppercase(),
                color = hc.accentGreen,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
            Spacer(modifier = Modifier.width(2.dp))
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = hc.accentGreen
            )
        }

        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            containerColor = hc.cardElevated
        ) {
            // One item is built for each enum constant, in declaration order, and the current
            // filter is drawn bold in the accent colour. Choosing the filter that is already
            // active still calls onFilterSelected before the menu closes.
            GameStatusFilter.entries.forEach { filter ->
                DropdownMenuItem(
                    text = {
                        Text(
                            filter.label,
                            color = if (filter == selected) hc.accentGreen else hc.textPrimary,
                            fontWeight = if (filter == selected) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    onClick = {
                        onFilterSelected(filter)
                        expanded = false
                    }
                )
            }
        }
    }
}
