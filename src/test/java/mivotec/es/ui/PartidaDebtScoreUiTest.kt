/*
 * Checks debt and scoring on the Partida screen after JUGADOR 1 (Artista) has bought items in all
 * three rings. One test finances a car, watches the pending debt on the player card, and pays it
 * off. The other closes the month and ends the game by scoring. textColor reads the colour a Text
 * node was laid out with, so the test can tell which score is highlighted.
 */
package mivotec.es.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import mivotec.es.utils.toEuro
import mivotec.es.ui.theme.AccentYellow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

// JUGADOR 1 (Artista) fills the three rings through Adquisiciones; they count once the month is closed.
@Config(qualifiers = NARROW)
class PartidaDebtScoreUiTest : AppUiTest() {
    // Company car, 3 Formaciones (1500), a 100 € house, 2 Emprendimientos (5500), 3 Bolsas at die 1 (1500).
    @Before
    fun fillRings() {
        startGame("Artista", "Sanitario")
        openInvertir("Artista")
        // Each tap waits for its counter to reach n before the next one, so taps do not race the
        // previous purchase.
        for (n in 1..3) { scrollTap("Comprar Formación"); node("Formación: $n") }
        scrollTap("Coche de empresa")
        node("Vehículos de empresa: 1")
        scrollTap("Casa al contado")
        enter("100")
        node("Casas: 1")
        for (n in 1..2) { scrollTap("Emprendimiento al contado"); node("Emprendimientos: $n") }
        // Each Bolsa's price dialog gets die 1.
        for (n in 1..3) { scrollTap("Comprar Bolsa"); enter("1"); node("Bolsa: $n") }
    }

    private fun textColor(text: String): Color {
        val results = mutableListOf<TextLayoutResult>()
        // useUnmergedTree reaches the Text node itself, whose semantics carry the
        // GetTextLayoutResult action. Invoking the action fills the list with the layout, and its
        // input style holds the colour.
        app.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first().layoutInput.style.color
    }

    @Test
    fun deudaPendienteYCancelarDeuda() {
        scrollTap("Coche financiado")
        enter("1600")
        node("Coches: 2")
        click("Panel")
        // 15 of 16 instalments of 1600 / 16 are still owed
        app.waitUntil(20_000) {
            app.onAllNodes(hasText("JUGADOR 1") and hasText("Deuda pendiente") and hasText(1_500.0.toEuro()))
                .fetchSemanticsNodes().isNotEmpty()
        }
        click("Actualizar mes")
        node("Mes 2")
        // -8,600 is the @Before purchases (1500 + 100 + 5500 + 1500), and -110 is the car's first
        // instalment, 1600 * 1.1 / 16, settled at close.
        waitBalance(10_000.0 - 8_600 - 110 + 1_200 + 200)
        click("Cancelar deuda ${1_500.0.toEuro()}")
        node("¡Deuda liquidada con éxito!")
        waitBalance(10_000.0 - 8_600 - 110 + 1_200 + 200 - 1_500)
        node("100% pagado")
        // After the payment, no "Cancelar deuda" button is left anywhere.
        app.onAllNodesWithText("Cancelar deuda", substring = true).assertCountEquals(0)
        node("Calcular puntuación")
    }

    @Test
    fun calcularPuntuacionTerminaLaPartida() {
        closeMonth()
        click("Calcular puntuación")
        node("¡La partida ha finalizado!")
        // Trabajando 10 + company car 20 + 3 Formaciones 30 + house 20 + 2 Emprendimientos 40 + 3 Bolsas 90
        node("210 pts")
        node("10 pts")
        // Only the top score, 210, is drawn in AccentYellow; the second player's 10 is not.
        assertEquals(AccentYellow, textColor("210 pts"))
        assertNotEquals(AccentYellow, textColor("10 pts"))
        // Neither "JUEGO ACTIVO" nor "Actualizar mes" remains, which shows the game is over.
        app.onAllNodesWithText("JUEGO ACTIVO").assertCountEquals(0)
        app.onAllNodesWithText("Actualizar mes").assertCountEquals(0)
    }
}
