/*
 * Builds the home screen where the user picks at least two roles before a game starts.
 * StartGameScreen is the stateful entry point: it reads the role list and loading flags from
 * InicioViewModel and sends one-off UI events to inicioUiEventHandler, which gets the navigation
 * callback and the shared snackbar state. It then hands that state and the callbacks to the
 * stateless RoleSelectionScreen. RoleSelectionScreen sizes the cards from the screen width and
 * shows a spinner, a full-screen error, or a scrollable grid of RoleCardItem tiles above a start
 * button. A tap on a card sends the role id back to viewModel.onRoleClicked, and the new
 * isSelected value returns through uiState and drives the card's animations.
 */
package mivotec.es.ui.screen.inicio

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.ui.model.Role
import mivotec.es.ui.screen.comun.BottomNavItem
import mivotec.es.ui.screen.comun.MeRentaBottomNav
import mivotec.es.ui.viewmodel.InicioViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Pantalla de inicio con estado.
 * (Composable inteligente)
 */
@Composable
fun StartGameScreen(
    onNavigateToPartida: (partidaId: Long) -> Unit,
    onNewGameClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {},
    onNavSelected: (BottomNavItem) -> Unit = {},
    viewModel: InicioViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value triggers a recomposition of this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps one SnackbarHostState across recompositions, and the same instance goes both
    // to the event handler and to the Scaffold's SnackbarHost, so messages from events appear on
    // this screen.
    val snackbarHostState = remember { SnackbarHostState() }

    // Manejo de eventos de UI (navegación y mensajes)
    LaunchedEffect(Unit) {
        // With the Unit key the effect starts once when the screen enters composition and is not
        // restarted on recomposition, so the handler is built with the callback and snackbar state
        // present at that moment. collectLatest cancels the handling of an earlier event, for
        // example a snackbar still showing, when a newer event arrives.
        viewModel.uiEvent.collectLatest(
            inicioUiEventHandler(onNavigateToPartida, snackbarHostState)
        )
    }

    // Only plain values and lambdas go down, so RoleSelectionScreen can be previewed or tested
    // without a ViewModel, and each role tap calls viewModel.onRoleClicked with the id of that
    // card's role.
    RoleSelectionScreen(
        roles = uiState.roles,
        isLoadingRoles = uiState.isLoadingRoles,
        errorMessage = uiState.errorMessage,
        isButtonLoading = uiState.isCreatingGame,
        snackbarHostState = snackbarHostState,
        onStartGame = { viewModel.onStartGame() },
        onRoleToggle = { roleId -> viewModel.onRoleClicked(roleId) },
        onNewGameClick = onNewGameClick,
        onHistoryClick = onHistoryClick,
        onNavSelected = onNavSelected
    )
}
/**
 * Pantalla para seleccionar roles (fichas) antes de empezar una partida.
 * Adaptativa a smartphone, tablet y PC.
 */
@Composable
fun RoleSelectionScreen(
    roles: List<Role>,
    isLoadingRoles: Boolean,
    errorMessage: String?,
    isButtonLoading: Boolean,
    snackbarHostState: SnackbarHostState,
    onStartGame: () -> Unit,
    onRoleToggle: (Int) -> Unit,
    onNewGameClick: () -> Unit,
    onHistoryClick: () -> Unit,
    modifier: Modifier = Modifier,
    onNavSelected: (BottomNavItem) -> Unit = {}
) {
    // This is recounted on every recomposition from the isSelected flags. For example, with three
    // roles and one selected, selectedCount is 1, the selection is invalid and the button reads
    // "(1/2)".
    val selectedCount = roles.count { it.isSelected }
    val isSelectionValid = selectedCount >= 2

    // --- Pantalla adaptativa: calculamos tamaño según ancho ---
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The branches are checked from the widest down and the first match wins, so a 700dp screen
    // gets 160dp cards with 72dp icons and a 599dp screen gets 150dp cards with 48dp icons. The
    // Pair is destructured into the two values.
    val (cardWidth, iconSize) = when {
        screenWidth >= 840.dp -> 250.dp to 96.dp  // Tablet / PC
        screenWidth >= 600.dp -> 160.dp to 72.dp  // Pantallas medianas
        else -> 150.dp to 48.dp                   // Móvil
    }

    // The top bar is empty, and the bottom bar shows only the INICIO and PARTIDAS entries.
    Scaffold(
        modifier = modifier,
        topBar = {},
        bottomBar = {
            MeRentaBottomNav(
                selectedItem = BottomNavItem.INICIO,
                onItemSelected = { item ->
                    when (item) {
                        // The specific callback runs first, and onNavSelected is then called for
                        // every item, so a parent that handles both gets two calls per tap. Items
                        // outside the two cases only reach onNavSelected.
                        BottomNavItem.INICIO -> onNewGameClick()
                        BottomNavItem.PARTIDAS -> onHistoryClick()
                        else -> {}
                    }
                    onNavSelected(item)
                },
                visibleItems = listOf(BottomNavItem.INICIO, BottomNavItem.PARTIDAS)
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The order of the branches matters. Loading wins over everything. The error text
            // replaces the screen only when there are no roles; if roles are present, errorMessage
            // is not shown here and the grid is drawn as usual.
            when {
                isLoadingRoles -> CircularProgressIndicator()
                // The errorMessage != null check smart-casts errorMessage to a non-null String for
                // the text below.
                errorMessage != null && roles.isEmpty() -> Text(
                    text = errorMessage,
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                else -> {
                    // The inner column takes weight(1f), so it fills the height the button leaves
                    // free and scrolls by itself, while the button stays pinned at the bottom.
                    Column(
                        modifier = Modifier.Companion.fillMaxSize(),
                        horizontalAlignment = Alignment.Companion.CenterHorizontally
                    ) {
                        // ====== CONTENIDO SCROLLEABLE ======
                        Column(
                            modifier = Modifier.Companion
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.Companion.CenterHorizontally
                        ) {
                            // Logo con altura máxima razonable
                            Image(
                                painter = painterResource(id = mivotec.es.R.drawable.logo),
                                contentDescription = "Logo de la Aplicación",
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .sizeIn(maxHeight = 140.dp)
                                    .padding(top = 16.dp, bottom = 24.dp)
                            )

                            Text(
                                text = "Selecciona roles",
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .padding(bottom = 32.dp),
                                style = MaterialTheme.typography.titleLarge,
                                textAlign = TextAlign.Companion.Center
                            )

                            // FlowRow wraps the cards onto new lines when a row is full and
                            // centers each line with 16dp gaps, so the number of columns follows
                            // from screen width and cardWidth.
                            FlowRow(
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp),
                                horizontalArrangement = Arrangement.spacedBy(
                                    16.dp,
                                    Alignment.Companion.CenterHorizontally
                                ),
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Each toggle lambda captures that role's id. defaultMinSize sets
                                // only a lower bound on width, and aspectRatio(1f) then makes the
                                // height equal the width, so cards are at least square at
                                // cardWidth.
                                roles.forEach { role ->
                                    RoleCardItem(
                                        role = role,
                                        iconSize = iconSize,
                                        onRoleToggle = { onRoleToggle(role.id) },
                                        modifier = Modifier.Companion
                                            .defaultMinSize(minWidth = cardWidth)
                                            .aspectRatio(1f)
                                    )
                                }
                            }

                            // This adds room below the last row so it is not flush against the
                            // button when scrolled to the end.
                            Spacer(Modifier.Companion.height(24.dp))
                        }

                        // ====== BOTÓN INFERIOR (FUERA DEL SCROLL) ======
                        Button(
                            onClick = onStartGame,
                            modifier = Modifier.Companion
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp)
                                .heightIn(min = 56.dp),
                            enabled = isSelectionValid && !isButtonLoading
                        ) {
                            // The button is disabled in the first two cases, and the content
                            // follows the same priority: a spinner while a game is being created,
                            // then the count hint, then "Continuar".
                            when {
                                isButtonLoading -> {
                                    // The spinner is fixed at 24dp with a thin stroke in onPrimary
                                    // so it fits inside the button's 56dp minimum height and
                                    // contrasts with the button color.
                                    CircularProgressIndicator(
                                        modifier = Modifier.Companion
                                            .height(24.dp)
                                            .width(24.dp),
                                        strokeWidth = 2.dp,
                                        color = MaterialTheme.colorScheme.onPrimary
                                    )
                                }

                                // When two or more roles are picked this branch is skipped, so the
                                // hint never shows a count above 2, for example "(2/2)".
                                !isSelectionValid -> {
                                    Text(
                                        text = "Selecciona al menos 2 roles ($selectedCount/2)"
                                    )
                                }

                                else -> {
                                    Text("Continuar")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tarjeta de rol con animaciones y adaptable a diferentes tamaños.
 */
@Composable
fun RoleCardItem(
    role: Role,
    iconSize: Dp,
    onRoleToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each of the four animations runs a 300ms tween toward the target picked by role.isSelected,
    // so toggling a card fades its border, icon and background together. The labels only name the
    // animations for tooling.
    val borderColor by animateColorAsState(
        targetValue = if (role.isSelected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.outlineVariant,
        animationSpec = tween(300),
        label = "borderColorAnimation"
    )
    // The border grows from 1dp to 2dp when selected and shrinks back when deselected.
    val borderWidth by animateDpAsState(
        targetValue = if (role.isSelected) 2.dp else 1.dp,
        animationSpec = tween(300),
        label = "borderWidthAnimation"
    )
    val iconTint by animateColorAsState(
        targetValue = if (role.isSelected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.onSurfaceVariant,
        animationSpec = tween(300),
        label = "iconTintAnimation"
    )
    // Selected cards get primaryContainer at 20% alpha over the card, which keeps the tint light
    // enough for onSurface text to stay readable.
    val containerColor by animateColorAsState(
        targetValue = if (role.isSelected)
            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.2f)
        else
            MaterialTheme.colorScheme.surface,
        animationSpec = tween(300),
        label = "containerColorAnimation"
    )

    // The caller's size modifiers come first. clip comes before clickable so the ripple stays
    // inside the card shape, and the border is drawn last with the same shape so it follows the
    // rounded corners.
    Card(
        modifier = modifier
            .clip(CardDefaults.shape)
            .clickable(onClick = { onRoleToggle() })
            .border(width = borderWidth, color = borderColor, shape = CardDefaults.shape),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        // fillMaxSize with Arrangement.Center keeps the icon and name centered inside the square
        // card whatever its final width.
        Column(
            modifier = Modifier.Companion
                .padding(16.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The role name serves as the content description, so screen readers announce it even
            // though the text below repeats it.
            Icon(
                imageVector = role.getPlayerTokenByName(),
                contentDescription = role.name,
                modifier = Modifier.Companion.size(iconSize),
                tint = iconTint
            )
            // Larger icons get a larger gap: 72dp and 96dp icons get 12dp, and the 48dp phone icon
            // gets 8dp.
            Spacer(Modifier.Companion.size(if (iconSize > 48.dp) 12.dp else 8.dp))
            Text(
                text = role.name,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Companion.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
