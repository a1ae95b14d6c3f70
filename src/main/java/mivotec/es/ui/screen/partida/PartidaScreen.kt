/*
 * Renders the screen for one game. The entry composable collects the view model's UI state, board
 * photo URI and one-off events. It then either replaces the whole screen with a camera preview or
 * passes plain values and callbacks to a detail layout that keeps no remembered state. The layout
 * places a month header, one card per player and an action button in an adaptive grid, and shows
 * the camera and photo buttons only while the game is active. Each player card combines a
 * three-ring progress drawing, the balance, an optional debt bar, the final score and a button to
 * cancel the player's debt.
 */
package mivotec.es.ui.screen.partida

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import mivotec.es.ui.event.PartidaUiEvent
import mivotec.es.ui.model.Game
import mivotec.es.ui.screen.comun.BottomNavItem
import mivotec.es.ui.screen.comun.CameraPreviewScreen
import mivotec.es.ui.screen.comun.MeRentaBottomNav
import mivotec.es.ui.state.PlayerWithProgress
import mivotec.es.ui.viewmodel.PartidaViewModel
import mivotec.es.ui.theme.AccentGreen
import mivotec.es.ui.theme.AccentPurple
import mivotec.es.ui.theme.AccentRed
import mivotec.es.ui.theme.AccentYellow
import mivotec.es.ui.theme.AccentYellowDarkButtons
import mivotec.es.utils.toEuro
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the screen-level state (camera mode, photo dialog, permission) and turns view-model events
 * into a snackbar or navigation. onPlayerClick is used both for taps on a card and for
 * NavigateToTransaction events, so both lead to the same destination.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PartidaScreen(
    partidaViewModel: PartidaViewModel = hiltViewModel(),
    onNavSelected: (BottomNavItem) -> Unit = {},
    onPlayerClick: (Long) -> Unit
) {
    // The collection pauses while the lifecycle is below STARTED, so the UI does not receive
    // updates while the screen is in the background.
    val uiState by partidaViewModel.uiState.collectAsStateWithLifecycle()

    // One host instance, remembered across recompositions, is shared by the event collector below
    // and the Scaffold in PartidaDetailScreen; the snackbars appear only while the detail screen
    // is composed.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    val boardPhotoUri by partidaViewModel.boardPhotoUri.collectAsStateWithLifecycle()

    // Plain remember, not rememberSaveable, so camera mode and the dialog flag reset when the
    // activity is recreated.
    var isCameraActive by remember { mutableStateOf(false) }
    // Setting this flag alone opens nothing; the dialog also needs a non-null boardPhotoUri.
    var showPhotoDialog by remember { mutableStateOf(false) }

    val cameraPermissionState =
        rememberPermissionState(android.Manifest.permission.CAMERA)

    // Keyed on the game's id, so the photo check runs again once the game has loaded.
    LaunchedEffect(uiState.game?.id) {
        // On the first run the game is usually still null, so only the event collection starts.
        uiState.game?.let { game ->
            partidaViewModel.checkExistingPhoto(game.id)
        }
        // Collection suspends this effect for as long as the flow is open, which is why the photo
        // check has to run before it. collectLatest cancels the handling of an event when a newer
        // one arrives, so a snackbar still showing is dropped for the next event. When the key
        // changes, the effect is cancelled and collection restarts.
        partidaViewModel.uiEvent.collectLatest { event ->
            when (event) {
                is PartidaUiEvent.ShowSnackbar -> snackbarHostState.showSnackbar(event.message)
                is PartidaUiEvent.NavigateToTransaction -> onPlayerClick(event.playerId)
            }
        }
    }

    // Camera mode needs a loaded game. Within one composition the state value does not change, so
    // the !! below cannot fail in this branch.
    if (isCameraActive && uiState.game != null) {
        if (cameraPermissionState.status.isGranted) {
            // The close callback clears camera mode, and the next recomposition shows the detail
            // screen again.
            CameraPreviewScreen(uiState.game!!.id, partidaViewModel) { isCameraActive = false }
        } else {
            // Keyed on Unit, the request is launched once each time this branch enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                cameraPermissionState.launchPermissionRequest()
            }
        }
        // Returning early means neither the dialog nor the detail screen (with its snackbar host
        // and bottom nav) is composed while the camera is active.
        return
    }

    // Both conditions are needed: tapping the photo button sets the flag, and the URI must exist
    // for AsyncImage to have something to load.
    if (showPhotoDialog && boardPhotoUri != null) {
        AlertDialog(
            onDismissRequest = { showPhotoDialog = false },
            confirmButton = {
                Button(onClick = { showPhotoDialog = false }) {
                    Text("Cerrar")
                }
            },
            title = { Text("Foto del tablero") },
            text = {
                AsyncImage(
                    model = boardPhotoUri,
                    contentDescription = "Foto del tablero",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    contentScale = ContentScale.Crop
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainer
        )
    }

    // This screen always marks PANEL as selected and offers exactly three navigation items.
    PartidaDetailScreen(
        game = uiState.game,
        playersWithProgress = uiState.playersWithProgress,
        isLoadingGame = uiState.isLoadingGame,
        isGameOver = uiState.isGameOver,
        errorMessage = uiState.errorMessage,
        snackbarHostState = snackbarHostState,
        selectedNav = BottomNavItem.PANEL,
        visibleItems = listOf(BottomNavItem.INICIO, BottomNavItem.PANEL, BottomNavItem.PARTIDAS),
        onNavSelected = onNavSelected,
        onActualizarMes = { partidaViewModel.onActualizarMes() },
        onCalculateScore = { partidaViewModel.onCalculateScore() },
        onCancelDebt = { playerId -> partidaViewModel.onCancelDebt(playerId) },
        onPlayerClick = onPlayerClick,
        onCameraClick = {
            if (cameraPermissionState.status.isGranted) {
                isCameraActive = true
            } else {
                cameraPermissionState.launchPermissionRequest()
            }
        },
        hasPhoto = boardPhotoUri != null,
        onViewPhotoClick = { showPhotoDialog = true }
    )
}

/**
 * Stateless layout. Everything it shows comes from its parameters and every action goes out
 * through a callback, so it can be driven with plain values. The floating buttons and the
 * month/score button are composed only while game.isActive is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartidaDetailScreen(
    game: Game?,
    playersWithProgress: List<PlayerWithProgress>,
    isLoadingGame: Boolean,
    isGameOver: Boolean,
    errorMessage: String?,
    snackbarHostState: SnackbarHostState,
    selectedNav: BottomNavItem,
    visibleItems: List<BottomNavItem>,
    onNavSelected: (BottomNavItem) -> Unit,
    onActualizarMes: () -> Unit,
    onCalculateScore: () -> Unit,
    onCancelDebt: (Long) -> Unit,
    onPlayerClick: (Long) -> Unit,
    onCameraClick: () -> Unit,
    hasPhoto: Boolean,
    onViewPhotoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // screenWidthDp is the current configuration's screen width in dp, so the value changes on
    // rotation or window resize.
    val screenWidth = configuration.screenWidthDp.dp

    // Minimum column width of the adaptive grid depends on the screen width
    val gridMinSize = when {
        // The column count is roughly (available + 16) / (min + 16), at least 1. With 16 dp side
        // padding, a 700 dp screen gives (668 + 16) / (280 + 16) = 2 columns, while a 900 dp
        // screen gives (868 + 16) / (500 + 16) = 1 column with a wider card.
        screenWidth >= 840.dp -> 500.dp
        screenWidth >= 600.dp -> 280.dp
        else -> 320.dp
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(title = { Text("Partida") })
        },
        containerColor = MaterialTheme.colorScheme.background,
        bottomBar = {
            MeRentaBottomNav(selectedNav, onNavSelected, visibleItems)
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        floatingActionButton = {
            if (game?.isActive == true) {
                // The column stacks the optional photo button above the camera button, both
                // aligned to the right edge.
                Column(horizontalAlignment = Alignment.End) {
                    // Shown only when a board photo URI exists, that is, after checkExistingPhoto
                    // found one or a photo was taken.
                    if (hasPhoto) {
                        SmallFloatingActionButton(
                            onClick = onViewPhotoClick,
                            modifier = Modifier.padding(bottom = 12.dp),
                            containerColor = MaterialTheme.colorScheme.surfaceContainer,
                            contentColor = MaterialTheme.colorScheme.onSurface
                        ) {
                            Icon(Icons.Default.Image, contentDescription = "Ver foto guardada")
                        }
                    }
                    FloatingActionButton(
                        onClick = onCameraClick,
                        containerColor = AccentYellowDarkButtons,
                        contentColor = Color.Black
                    ) {
                        Icon(Icons.Default.PhotoCamera, contentDescription = "Abrir cámara")
                    }
                }
            }
        }
    ) { innerPadding ->
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = gridMinSize),
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 24.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The header spans the full row. While game is null the item still exists but draws
            // nothing, so the grid keeps the same item structure.
            item(span = { GridItemSpan(maxLineSpan) }) {
                game?.let {
                    ResumenHeader(month = it.currentMonth, isGameActive = it.isActive)
                }
            }

            // Keys are player ids, so each card keeps its identity when the list changes order.
            // Lazy grids reject duplicate keys, so two entries with the same player id would
            // throw.
            items(playersWithProgress, key = { it.player.id }) { playerData ->
                PlayerCard(
                    data = playerData,
                    isGameActive = game?.isActive == true,
                    onPlayerClick = { onPlayerClick(playerData.player.id) },
                    onCancelDebt = { onCancelDebt(playerData.player.id) }
                )
            }

            // Exactly one action button appears while the game is active: the score button once
            // isGameOver is true, otherwise the month button. An inactive game shows neither.
            if (game?.isActive == true) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        if (isGameOver) {
                            CalculateScoreButton(onClick = onCalculateScore)
                        } else {
                            ActualizarMesButton(onClick = onActualizarMes)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the title, "Mes N" from currentMonth, and the active badge on the right only while the
 * game is running.
 */
@Composable
fun ResumenHeader(
    month: Int,
    isGameActive: Boolean
) {
    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = "Resumen",
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Mes $month",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge
            )
            if (isGameActive) {
                GameActiveBadge()
            }
        }
    }
}

@Composable
fun GameActiveBadge() {
    // RoundedCornerShape(50) means 50 percent corners, which gives the border a pill shape
    // whatever the text width.
    Box(
        modifier = Modifier
            .border(1.5.dp, AccentGreen, RoundedCornerShape(50))
            .padding(horizontal = 12.dp, vertical = 5.dp)
    ) {
        Text(
            text = "JUEGO ACTIVO",
            color = AccentGreen,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )
    }
}

/**
 * A tappable card for one player. The ring drawing, name, number and balance are always shown. The
 * score column appears only after the game ends, the debt bar only when initialDebt > 0, and the
 * cancel button only when canCancelDebt is true and the game is active.
 */
@Composable
fun PlayerCard(
    data: PlayerWithProgress,
    isGameActive: Boolean,
    onPlayerClick: () -> Unit,
    onCancelDebt: () -> Unit
) {
    // The winner gets a yellow outline 2 dp wide; other players get a 1 dp outline in the theme's
    // outline colour.
    val borderColor = if (data.isWinner) AccentYellow
    else MaterialTheme.colorScheme.outlineVariant

    // The border modifier uses the same 14 dp shape as the Card, so the outline follows the card's
    // rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = if (data.isWinner) 2.dp else 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(14.dp)
            )
            .clickable(onClick = onPlayerClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each ring value is used directly as a fraction of a full turn; 0.5 draws half a
                // circle, and nothing clamps values outside 0 to 1.
                MultiRingProgress(
                    r1 = data.ring1,
                    r2 = data.ring2,
                    r3 = data.ring3,
                    size = 72.dp
                )

                Spacer(modifier = Modifier.width(20.dp))

                // weight(1f) gives the text column all the width that remains, so the score column
                // keeps its natural width at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = data.player.role.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = "JUGADOR ${data.player.num}",
                        color = MaterialTheme.colorScheme.outline,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.2.sp,
                        style = MaterialTheme.typography.labelMedium
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Ahorro",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // Only a strictly positive balance is green; zero and negative balances
                        // use the normal text colour.
                        Text(
                            text = data.player.currentBalance.toEuro(),
                            color = if (data.player.currentBalance > 0)
                                AccentGreen else MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }

                // Scores are shown only once the game is no longer active. The winner gets a
                // trophy in yellow, everyone else a grey star.
                if (!isGameActive) {
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = if (data.isWinner) Icons.Default.EmojiEvents
                            else Icons.Default.Star,
                            contentDescription = "Puntuación",
                            modifier = Modifier.size(32.dp),
                            tint = if (data.isWinner) AccentYellow
                            else MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = "${data.score} pts",
                            color = if (data.isWinner) AccentYellow
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // This guard keeps players who never had debt free of the bar. It also means the
            // division by initialDebt inside the section always has a non-zero divisor here.
            if (data.initialDebt > 0) {
                Spacer(modifier = Modifier.height(16.dp))
                DebtProgressSection(data.totalDebt, data.initialDebt)
            }

            // Both the data flag and an active game are required, so cancelling is impossible
            // after the game ends.
            if (data.canCancelDebt && isGameActive) {
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = onCancelDebt,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentYellow)
                ) {
                    // The label shows the outstanding totalDebt, not the initial amount.
                    Text(
                        text = "Cancelar deuda ${data.totalDebt.toEuro()}",
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Shows how much of the debt has been repaid. progress is the paid fraction: an initial debt of
 * 1000 with 250 still owed gives 1 − 0.25 = 0.75, so a three-quarter bar and "75% pagado".
 */
@Composable
fun DebtProgressSection(
    currentDebt: Double,
    initialDebt: Double
) {
    // A current debt above the initial one would give a negative fraction and is clamped to 0. An
    // initialDebt of zero or less counts as fully paid (1f) instead of dividing by zero.
    val progress = if (initialDebt > 0) (1.0 - (currentDebt / initialDebt)).toFloat().coerceIn(0f, 1f) else 1f

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Deuda pendiente", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text(text = currentDebt.toEuro(), color = AccentRed, fontSize = 11.sp, fontWeight = FontWeight.Black)
        }
        Spacer(modifier = Modifier.height(6.dp))
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)), color = AccentRed, trackColor = AccentRed.copy(alpha = 0.15f), strokeCap = StrokeCap.Round)
        Spacer(modifier = Modifier.height(4.dp))
        // toInt truncates, so 0.999 shows as 99%, and 100% appears only when the debt is fully
        // paid.
        Text(text = "${(progress * 100).toInt()}% pagado", color = MaterialTheme.colorScheme.outline, fontSize = 9.sp, modifier = Modifier.align(Alignment.End))
    }
}

/**
 * Draws three concentric progress rings (green outside, yellow middle, purple inside) in a square
 * of the given size, using r1, r2 and r3 as fractions of a full turn.
 */
@Composable
fun MultiRingProgress(
    r1: Float,
    r2: Float,
    r3: Float,
    size: Dp
) {
    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.Center
    ) {
        // Inside this lambda, size is the Dp parameter, because a parameter takes precedence over
        // the DrawScope member; the canvas size has to be read as this.size.
        Canvas(modifier = Modifier.size(size)) {
            // For 72 dp at a density of 1: stroke = 72 × 0.14 = 10.08 px and spacing = 2.016 px.
            // The outer radius is 36 − 5.04 = 30.96 px, the middle ring is 30.96 − 12.096 = 18.864
            // px, and the inner ring is 30.96 − 24.192 = 6.768 px.
            val strokeWidth = size.toPx() * 0.14f
            val spacing = strokeWidth * 0.2f
            // Outer ring radius; inner rings shrink by one stroke plus spacing each
            val maxRadius = (minOf(this.size.width, this.size.height) / 2f) - (strokeWidth / 2f)

            drawRing(
                progress = r1,
                radius = maxRadius,
                color = AccentGreen,
                strokeWidth = strokeWidth
            )
            drawRing(
                progress = r2,
                radius = maxRadius - strokeWidth - spacing,
                color = AccentYellow,
                strokeWidth = strokeWidth
            )
            drawRing(
                progress = r3,
                radius = maxRadius - ((strokeWidth + spacing) * 2f),
                color = AccentPurple,
                strokeWidth = strokeWidth
            )
        }
    }
}

// Draws a faint full track and, on top, the progress arc starting at 12 o'clock
private fun DrawScope.drawRing(
    progress: Float,
    radius: Float,
    color: Color,
    strokeWidth: Float
) {
    // Every ring is centred on the canvas. The arc is drawn in a square of side 2 × radius, so the
    // stroke is centred on that radius.
    val center = Offset(size.width / 2f, size.height / 2f)
    val ovalSize = Size(radius * 2, radius * 2)
    val topLeft = Offset(center.x - radius, center.y - radius)

    // The track is a full 360° circle at 12% opacity, so the unfilled part of the ring stays
    // visible.
    drawArc(
        color = color.copy(alpha = 0.12f),
        startAngle = 0f,
        sweepAngle = 360f,
        useCenter = false,
        topLeft = topLeft,
        size = ovalSize,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )
    // In Compose, 0° points to 3 o'clock and angles grow clockwise. A progress of 0.25 therefore
    // sweeps 90° clockwise from the start point to 3 o'clock.
    drawArc(
        color = color,
        startAngle = -90f,
        sweepAngle = progress * 360f,
        useCenter = false,
        topLeft = topLeft,
        size = ovalSize,
        style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    )
}

/**
 * The button fills the row up to 400 dp; in wider rows the enclosing centred Box keeps it in the
 * middle.
 */
@Composable
fun ActualizarMesButton(
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .widthIn(max = 400.dp)
            .fillMaxWidth()
            .height(60.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)
    ) {
        Text(text = "Actualizar mes", fontWeight = FontWeight.Bold)
    }
}

/**
 * Same size and shape as the month button but purple with elevation, and it replaces that button
 * once isGameOver is true.
 */
@Composable
fun CalculateScoreButton(
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .widthIn(max = 400.dp)
            .fillMaxWidth()
            .height(60.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AccentPurple,
            contentColor = Color.White
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp)
    ) {
        Text(text = "Calcular puntuación", fontWeight = FontWeight.Bold)
    }
}
