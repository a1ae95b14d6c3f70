/*
 * Base class for the UI tests: it launches MainActivity under Robolectric and adds helpers that
 * find nodes by text or content description, wait for them, scroll to them, and click or type into
 * them. Every helper waits up to 20 seconds before acting, so tests can chain steps with no manual
 * syncing. The game helpers build on each other: startGame lands on Partida, openLibro and
 * openInvertir start from Partida, and closeMonth goes back to Partida before closing month 1.
 */
package mivotec.es.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import mivotec.es.MainActivity
import mivotec.es.utils.toEuro
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Under Robolectric at w411dp, a dialog holding a text field (the price and dice dialogs) is measured
 * again on every window traversal and Compose never idles; at w320dp it settles.
 */
const val NARROW = "w320dp-h891dp"

/** The app as a user drives it: MainActivity with the real Hilt graph and Room database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppUiTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    /**
     * With exact false, the text only has to be contained in a node. The check fetches nodes once
     * and never waits.
     */
    fun has(text: String, exact: Boolean = true) = app.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits until the text shows up, then returns the first match, since a value such as a balance
     * can appear on several nodes.
     */
    fun node(text: String, exact: Boolean = true): SemanticsNodeInteraction {
        app.waitUntil(20_000) { has(text, exact) }
        return app.onAllNodesWithText(text, substring = !exact).onFirst()
    }

    /** Scrolls the node into view where it sits in a scrolling column, then clicks it through its click action. */
    fun click(text: String, exact: Boolean = true) =
        node(text, exact).apply { runCatching { performScrollTo() } }.performSemanticsAction(SemanticsActions.OnClick)

    /** Scrolls the screen's scrolling list (Adquisiciones' grid) to the text, then clicks it. */
    fun scrollTap(text: String) {
        app.waitUntil(20_000) { app.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one scrollable node on screen and throws otherwise, so this assumes
        // a single scrolling list.
        app.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        click(text)
    }

    /** Types the value in the open dialog's only text field and confirms. */
    fun enter(value: String) {
        app.waitUntil(20_000) { app.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // As in scrollTap, onNode fails unless the dialog holds exactly one text field.
        app.onNode(hasSetTextAction()).performTextInput(value)
        click("Confirmar")
    }

    fun clickIcon(description: String) {
        app.waitUntil(20_000) { app.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodesWithContentDescription(description).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    fun gone(text: String, exact: Boolean = true) = app.waitUntil(20_000) { !has(text, exact) }

    /**
     * runOnUiThread runs the back press on the main thread, where the activity's callbacks run.
     */
    fun back() = app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }

    /** Inicio: picks the roles and continues to the new game's Partida. */
    fun startGame(vararg roles: String = arrayOf("Emprendedor", "Artista")) {
        roles.forEach { click(it) }
        click("Continuar")
        // The card of the last player, JUGADOR n with n the number of roles, marks the game as
        // created and shown.
        node("JUGADOR ${roles.size}")
    }

    /** From Partida, opens the ledger of the player with that role. */
    fun openLibro(role: String) {
        click(role)
        node("Libro · $role")
    }

    /** From Partida, opens the investments of the player with that role. */
    fun openInvertir(role: String) {
        openLibro(role)
        click("Invertir")
        // "Saldo: " appears once the Invertir screen has loaded.
        node("Saldo: ")
    }

    /** Back to Partida, and closes the first month. */
    fun closeMonth() {
        click("Panel")
        // Waiting for "Mes 1" makes closeMonth usable only once per test; a second call would time
        // out.
        node("Mes 1")
        click("Actualizar mes")
        node("Mes 2")
    }

    /**
     * The match is exact, so toEuro must render the amount exactly as the screen does.
     */
    fun waitBalance(euros: Double) = node(euros.toEuro())
}
