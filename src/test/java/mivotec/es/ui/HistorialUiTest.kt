/*
 * Checks the Historial screen with a single active game: filtering it by status, opening it, and
 * deleting it after a long press and a confirmation.
 */
package mivotec.es.ui

import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Test

class HistorialUiTest : AppUiTest() {
    /**
     * Starts a game first, so that Historial has exactly one entry, shown as 01 and marked Activa.
     */
    private fun openHistorialWithOneGame() {
        startGame()
        click("Partidas")
        node("Historial de partidas")
        node("Activa")
    }

    @Test
    fun historialFiltersGamesByStatus() {
        openHistorialWithOneGame()
        node("TODAS").performClick() // the menu anchor takes touches, not a click action
        click("Finalizadas")
        node("No hay partidas")
        node("FINALIZADAS").performClick()
        click("Activas")
        node("Activa")
    }

    @Test
    fun aGameInHistorialOpensItsPartida() {
        openHistorialWithOneGame()
        click("01")
        node("Mes 1")
        node("JUGADOR 2")
    }

    @Test
    fun chosenGamesAreDeletedAfterConfirming() {
        openHistorialWithOneGame()
        // A long press starts selection mode, whereas a plain click opens the game.
        node("01").performTouchInput { longClick() }
        node("1 seleccionada(s)")
        clickIcon("Eliminar partidas")
        // exact is false because the dialog text carries on past this sentence.
        node("Se van a eliminar 1 partida(s) seleccionada(s).", exact = false)
        click("Eliminar")
        node("No hay partidas")
    }
}
