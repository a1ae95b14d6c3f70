/*
 * Checks the Inicio and Partida screens: the role list and the two-role minimum, that the disabled
 * start hint stays readable, the first month close, the path from a player card to its Libro, and
 * the bottom navigation bar.
 */
package mivotec.es.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InicioPartidaUiTest : AppUiTest() {
    @Test
    fun inicioListsRolesAndNeedsTwoToStartAGame() {
        listOf("Emprendedor", "Autónomo", "Sanitario", "Artista").forEach { node(it) }
        val hint = node("Selecciona al menos 2 roles (0/2)").assertIsNotEnabled()
        // The hint on the disabled button stays readable: its darkest and lightest pixels are 2:1 apart at least.
        val view = app.activity.window.decorView
        // Draws the whole decor view into a bitmap, then reads the luminance of every pixel inside
        // the hint's window bounds.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val bounds = hint.fetchSemanticsNode().boundsInWindow
        val luminances = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { Color(shot.getPixel(x, it)).luminance() }
        }
        // This is the WCAG contrast ratio of the lightest pixel to the darkest one, and it must
        // reach at least 2.
        assertTrue((luminances.max() + 0.05f) / (luminances.min() + 0.05f) >= 2f)
        click("Sanitario")
        node("Selecciona al menos 2 roles (1/2)").assertIsNotEnabled()
        click("Artista")
        node("Continuar").assertIsEnabled()
        click("Continuar")
        node("Mes 1")
        // Exactly two player cards, one for each chosen role.
        assertEquals(2, app.onAllNodes(hasText("JUGADOR", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun closingTheMonthShowsTheNextMonthAndTheNewBalances() {
        startGame("Emprendedor", "Artista")
        click("Actualizar mes")
        node("Mes 2")
        // 10000 saved, less the fixed expenses, plus the payroll: +1200 for both roles.
        app.waitUntil(10_000) { app.onAllNodes(hasText("11.200,00", substring = true)).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun aPlayerCardOpensThatPlayersLibro() {
        startGame("Emprendedor", "Artista")
        openLibro("Artista")
        node("Balance Inicial (Ahorros de partida)")
    }

    @Test
    fun theBottomBarGoesWhereItSays() {
        // The app opens on Inicio, so Partidas is visited before any game exists.
        click("Partidas")
        node("Historial de partidas")
        click("Inicio")
        startGame()
        openLibro("Emprendedor")
        click("Invertir")
        node("ANILLO 1")
        click("Libro")
        node("Libro · Emprendedor")
        click("Panel")
        node("Mes 1")
        click("Partidas")
        node("Historial de partidas")
        click("Inicio")
        node("Selecciona roles")
        // Roles that can be clicked again show that Inicio is back to a new game's role picker.
        assertEquals(true, app.onAllNodes(hasText("Emprendedor") and hasClickAction()).fetchSemanticsNodes().isNotEmpty())
    }
}
