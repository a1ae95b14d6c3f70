/*
 * Builds four 24 by 24 vector shapes once, as object fields. Each shape is a single black-filled
 * path produced by token.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder player tokens: one plain solid shape each, so the four roles are told apart.
 */
object PlayerTokens {
    /**
     * Two arcs of radius 10, one from the top centre down and one back up, make a full circle
     * centred at (12, 12).
     */
    val muffin: ImageVector = token("Muffin") { moveTo(12f, 2f); arcToRelative(10f, 10f, 0f, true, true, 0f, 20f); arcToRelative(10f, 10f, 0f, true, true, 0f, -20f) }
    /**
     * This draws a plus sign with arms 6 units wide, running from 2 to 22 on both axes.
     */
    val nurseHat: ImageVector = token("NurseHat") { moveTo(9f, 2f); horizontalLineTo(15f); verticalLineTo(9f); horizontalLineTo(22f); verticalLineTo(15f); horizontalLineTo(15f); verticalLineTo(22f); horizontalLineTo(9f); verticalLineTo(15f); horizontalLineTo(2f); verticalLineTo(9f); horizontalLineTo(9f) }
    val briefcase: ImageVector = token("Briefcase") { moveTo(3f, 5f); horizontalLineTo(21f); verticalLineTo(19f); horizontalLineTo(3f) }
    val palette: ImageVector = token("Palette") { moveTo(12f, 2f); lineTo(22f, 21f); horizontalLineTo(2f) }

    /**
     * The viewport matches the 24 dp size, so one path unit is one dp. The close() after the
     * caller's steps joins the last point to the start, which gives the briefcase rectangle and
     * the palette triangle their final edge.
     */
    private fun token(name: String, shape: PathBuilder.() -> Unit): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .apply { path(fill = SolidColor(Color.Black)) { shape(); close() } }
            .build()
}
