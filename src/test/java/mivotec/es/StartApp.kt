/*
 * Starts the real MainActivity under Robolectric with native graphics and waits for the first
 * screen. It then writes a PNG of that screen and prints every text held in the semantics tree.
 */
package mivotec.es

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here: Robolectric hosts MeRentaApp and MainActivity with the real Hilt graph and
 * Room database; the first screen is saved as target/start.png and its texts are printed.
 * Run with `mvn -B test -Dtest=StartApp` (its name keeps it out of the test suite).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Artista is one of the seeded role names, so seeing it means the seed has been read and
        // the screen composed. waitUntil fails after 10 000 ms.
        app.waitUntil(10_000) { app.onAllNodesWithText("Artista").fetchSemanticsNodes().isNotEmpty() }
        val view = app.activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so it must be created after the wait,
        // once layout has run.
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Walks the unmerged tree one level at a time. Each generated element is the list of
        // children of the previous level, and ifEmpty(null) ends the sequence at the leaves.
        // Because the tree is unmerged, nested texts are printed one by one rather than merged
        // into their parent.
        app.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten()
                .forEach { println("screen text: $it") }
        }
        println("screenshot: target/start.png")
    }
}
