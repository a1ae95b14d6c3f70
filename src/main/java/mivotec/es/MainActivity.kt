/*
 * Hosts the app's Compose UI and accepts Hilt injection. On creation it enables edge-to-edge
 * drawing, then sets the content to AppNavigation wrapped in MeRentaAppTheme.
 */
package mivotec.es

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import mivotec.es.navigation.AppNavigation
import mivotec.es.ui.theme.MeRentaAppTheme

/**
 * Actividad principal de la aplicación.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            MeRentaAppTheme { AppNavigation() }
        }
    }
}
