package mivotec.es

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Clase principal de la aplicación que se utiliza para inicializar Hilt.
 */
@HiltAndroidApp(Application::class)
class MeRentaApp : Hilt_MeRentaApp()
