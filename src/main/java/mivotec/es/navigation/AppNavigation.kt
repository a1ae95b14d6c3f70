/*
 * Builds the app's navigation graph: one NavHost whose routes are typed destination objects, each
 * mapped to a screen composable together with the callbacks that screen needs to move on. A shared
 * handleBottomNav turns a bottom bar tap into a navigate call, using whatever player and game ids
 * the current route carries, so how far the bar can reach depends on the screen it is shown on.
 * Game screens open forward on the back stack, INICIO clears the stack back to a single start
 * screen, and the detail screens leave with popBackStack. The Inicio ViewModel is created once
 * above the graph and handed to its screen.
 */
package mivotec.es.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import mivotec.es.ui.screen.adquisiciones.AdquisicionesScreen
import mivotec.es.ui.screen.adquisiciones.VentaObligatoriaScreen
import mivotec.es.ui.screen.comun.BottomNavItem
import mivotec.es.ui.screen.contratacion.ContratacionScreen
import mivotec.es.ui.screen.historial.HistorialPartidasScreen
import mivotec.es.ui.screen.inicio.StartGameScreen
import mivotec.es.ui.screen.libro.LibroScreen
import mivotec.es.ui.screen.partida.PartidaScreen
import mivotec.es.ui.screen.subasta.SubastaScreen
import mivotec.es.ui.screen.transaccion.AddTransactionScreen
import mivotec.es.ui.viewmodel.InicioViewModel

@Composable
fun AppNavigation() {
    // Remembered across recompositions. Every callback below captures this one controller, so all
    // navigation acts on the same back stack.
    val navController = rememberNavController()
    // The ViewModel is obtained here, outside the NavHost, so it is scoped to the composable's
    // owner, not to the Inicio back stack entry. Its state survives leaving and returning to
    // Inicio.
    val inicioViewModel = hiltViewModel<InicioViewModel>()

    // Shared by the INICIO tab and by the PANEL fallback, so both reset the stack in the same way.
    val onNavigateToInicio: () -> Unit = {
        navController.navigate(InicioDestination) {
            // Removing everything up to and including the old Inicio leaves a single Inicio at the
            // bottom, so Back from there does not return to earlier game screens.
            popUpTo(InicioDestination) { inclusive = true }
            launchSingleTop = true
        }
    }

    // Used both by the PARTIDAS tab and by the history button on the start screen.
    val onNavigateToPartidas: () -> Unit = {
        navController.navigate(HistorialPartidasDestination) {
            // Repeated taps on PARTIDAS do not stack duplicate history screens.
            launchSingleTop = true
        }
    }

    // LIBRO and INVERTIR only navigate when both the player and the game are known
    val handleBottomNav: (BottomNavItem, Long?, Long?) -> Unit = { item, playerId, gameId ->
        when (item) {
            BottomNavItem.INICIO -> onNavigateToInicio()
            // Popping up to the same game's PartidaDestination inclusively replaces that entry
            // instead of stacking a second copy. With no gameId, PANEL falls back to Inicio.
            BottomNavItem.PANEL -> { if (gameId != null) navController.navigate(PartidaDestination(gameId)) { popUpTo(PartidaDestination(gameId)) { inclusive = true } } else onNavigateToInicio() }
            BottomNavItem.PARTIDAS -> onNavigateToPartidas()
            // If the ledger is already on top, a repeated tap does not push another copy of it.
            BottomNavItem.LIBRO -> { if (playerId != null && gameId != null) navController.navigate(TransaccionesDestination(playerId, gameId)) { launchSingleTop = true } }
            // Follows the same id rule as LIBRO and opens the acquisitions screen for that player
            // in that game.
            BottomNavItem.INVERTIR -> { if (playerId != null && gameId != null) navController.navigate(AdquisicionesDestination(playerId, gameId)) { launchSingleTop = true } }
        }
    }

    // Inicio is the first screen and the destination that every reset pops back to.
    NavHost(navController = navController, startDestination = InicioDestination) {
        // Opening a game pushes Partida on top of Inicio without popping anything, so Back from
        // the game returns here.
        composable<InicioDestination> {
            // Both ids are null here, so LIBRO and INVERTIR do nothing and PANEL leads back to
            // Inicio.
            StartGameScreen(
                onNavigateToPartida = { gameId -> navController.navigate(PartidaDestination(gameId)) },
                onHistoryClick = onNavigateToPartidas,
                onNavSelected = { item -> handleBottomNav(item, null, null) },
                viewModel = inicioViewModel
            )
        }

        // toRoute rebuilds the destination object from the entry's arguments, which gives the
        // gameId this game screen was opened with.
        composable<PartidaDestination> { backStackEntry ->
            val dest = backStackEntry.toRoute<PartidaDestination>()
            // Only the gameId is known, so LIBRO from the bottom bar does nothing. The ledger is
            // reached through onPlayerClick with the chosen player.
            PartidaScreen(
                onNavSelected = { item -> handleBottomNav(item, null, dest.gameId) },
                onPlayerClick = { playerId -> navController.navigate(TransaccionesDestination(playerId, dest.gameId)) }
            )
        }

        // This route carries both ids, so every bottom bar item works from the ledger, and LIBRO
        // and INVERTIR stay on the same player.
        composable<TransaccionesDestination> { backStackEntry ->
            val dest = backStackEntry.toRoute<TransaccionesDestination>()
            LibroScreen(
                onNavSelected = { item -> handleBottomNav(item, dest.playerId, dest.gameId) },
                onNavigateToAddTransaction = { playerId -> navController.navigate(AddTransactionDestination(playerId)) },
                onNavigateToContratacion = { playerId, gameId -> navController.navigate(ContratacionDestination(playerId, gameId)) }
            )
        }

        // No game is in context here, so the bar behaves as it does on Inicio: PANEL resets to
        // Inicio, and LIBRO and INVERTIR do nothing.
        composable<HistorialPartidasDestination> {
            // Going back pops this screen and returns to whatever opened it.
            HistorialPartidasScreen(
                onNavigateToPartida = { gameId -> navController.navigate(PartidaDestination(gameId)) },
                onNavigateBack = { navController.popBackStack() },
                onNavSelected = { item -> handleBottomNav(item, null, null) }
            )
        }

        // This screen receives no ids as parameters. In this graph it is opened only from the
        // ledger, so Back returns there.
        composable<ContratacionDestination> {
            ContratacionScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }

        // Both ids come from the route, so the bar keeps the same player and game. The sale routes
        // get their seller and game ids from the screen's callbacks, not from this route.
        composable<AdquisicionesDestination> { backStackEntry ->
            val dest = backStackEntry.toRoute<AdquisicionesDestination>()
            AdquisicionesScreen(
                onNavSelected = { item -> handleBottomNav(item, dest.playerId, dest.gameId) },
                onNavigateToSubasta = { sellerId, gameId, carId -> navController.navigate(SubastaDestination(sellerId, gameId, carId)) },
                onNavigateToVentaObligatoria = { sellerId, gameId -> navController.navigate(VentaObligatoriaDestination(sellerId, gameId)) }
            )
        }

        // Opened only from the acquisitions screen, so popping returns there.
        composable<SubastaDestination> {
            SubastaScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }

        // Opened only from the acquisitions screen, and only when an own car exists.
        composable<VentaObligatoriaDestination> {
            VentaObligatoriaScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }

        // Opened from the ledger with a player id only, so Back returns to the ledger.
        composable<AddTransactionDestination> {
            AddTransactionScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
