/*
 * Checks the board photo features of the Partida screen: viewing a saved photo and opening the
 * camera. Before the game starts, each test sets up the device through Robolectric shadows. One
 * test writes a photo file into the app's files folder; the other grants the camera permission and
 * adds a fake back camera to the CameraManager.
 */
package mivotec.es.ui

import android.Manifest
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

class CameraUiTest : AppUiTest() {
    /** The device's stand-in: Robolectric's camera service with one back camera. */
    private fun addBackCamera() {
        // Every stream format gets the same single 640x480 output size, so each format offers one
        // size to pick.
        val sizes = StreamConfigurationMapBuilder.newBuilder().apply {
            listOf(0x21 /* JPEG as HAL_PIXEL_FORMAT_BLOB */, ImageFormat.YUV_420_888, ImageFormat.PRIVATE).forEach { addOutputSize(it, Size(640, 480)) }
        }.build()
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes)
        }
        // The camera is registered under id "0" in the activity's CameraManager, so it has to be
        // added before the camera screen opens.
        shadowOf(app.activity.getSystemService(CameraManager::class.java)).addCamera("0", back)
    }

    @Test
    fun aSavedBoardPhotoIsFoundAndShown() {
        // Written before startGame, so the saved photo is already on disk when Partida shows.
        File(app.activity.filesDir, "tablero_partida_1.jpg").writeBytes(ByteArray(16))
        startGame()
        clickIcon("Ver foto guardada")
        node("Foto del tablero")
        click("Cerrar")
        gone("Foto del tablero")
    }

    @Test
    fun withThePermissionTheCameraButtonOpensTheCameraScreen() {
        // The permission is granted up front, so the camera button can go straight to the camera
        // screen.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        addBackCamera()
        startGame()
        clickIcon("Abrir cámara")
        node("Hacer foto del tablero")
        click("Volver")
        node("Mes 1")
    }
}
