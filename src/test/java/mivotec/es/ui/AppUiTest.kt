package mivotec.es.ui

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import mivotec.es.MainActivity
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app as a user drives it: MainActivity with the real Hilt graph and Room database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppUiTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    fun has(text: String, exact: Boolean = true) = app.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty()

    fun node(text: String, exact: Boolean = true): SemanticsNodeInteraction {
        try { app.waitUntil(10_000) { has(text, exact) } } catch (e: Throwable) { println("DBGTREE for $text:\n" + app.onRoot().printToString()); throw e }
        return app.onAllNodesWithText(text, substring = !exact).onFirst()
    }

    /** Scrolls the node into view where it sits in a scrolling column, then clicks it. */
    fun click(text: String, exact: Boolean = true) = node(text, exact).apply { runCatching { performScrollTo() } }.performClick()

    fun clickIcon(description: String) {
        app.waitUntil(10_000) { app.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodesWithContentDescription(description).onFirst().performClick()
    }

    fun gone(text: String, exact: Boolean = true) = app.waitUntil(10_000) { !has(text, exact) }

    fun back() = app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }

    /** Inicio: picks the roles and continues to the new game's Partida. */
    fun startGame(vararg roles: String = arrayOf("Emprendedor", "Artista")) {
        roles.forEach { click(it) }
        click("Continuar")
        node("JUGADOR ${roles.size}")
    }

    /** From Partida, opens the ledger of the player with that role. */
    fun openLibro(role: String) {
        click(role)
        node("Libro · $role")
    }
}
