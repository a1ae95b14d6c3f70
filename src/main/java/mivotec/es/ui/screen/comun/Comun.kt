/*
 * Returns icon and circle sizes that grow with the current screen width, sharing the 840 and 600
 * dp breakpoints.
 */
package mivotec.es.ui.screen.comun

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Comun {
    @Composable
    fun iconSize(): Dp {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        // The widest check runs first, so a 700 dp screen misses 840, matches 600 and gets 50 dp.
        return when {
            screenWidth >= 840.dp -> 70.dp
            screenWidth >= 600.dp -> 50.dp
            else            -> 30.dp
        }
    }

    @Composable
    fun circleSize(): Dp {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        return when {
            screenWidth >= 840.dp -> 90.dp
            screenWidth >= 600.dp -> 70.dp
            else            -> 50.dp
        }
    }
}
