package mivotec.es.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Comun {
    /** Tamaño ideal para los Iconos de la pantalla principal*/
    @Composable
    fun iconSize(): Dp {
        // Read from the current configuration, so rotating or resizing the window recomposes and
        // may switch size.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        return when {
            // Widest first: 900 dp also passes the 600 dp test.
            screenWidth >= 840.dp -> 70.dp // PC o Tablet muy grande
            screenWidth >= 600.dp -> 50.dp // Tablet
            else -> 30.dp   // teléfonos móviles
        }
    }

    /** Tamaño ideal para los Círculos de la pantalla principal*/
    @Composable
    fun circleSize(): Dp {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        return when {
            // Same breakpoints as iconSize.
            screenWidth >= 840.dp -> 110.dp // PC o Tablet muy grande
            screenWidth >= 600.dp -> 80.dp  // Tablet
            else -> 50.dp                   // teléfonos móviles
        }
    }

}
