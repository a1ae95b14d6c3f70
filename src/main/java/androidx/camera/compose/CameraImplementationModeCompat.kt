package androidx.camera.compose

import android.os.Build
import androidx.camera.core.CameraInfo
import androidx.camera.viewfinder.core.ImplementationMode

/**
 * Utility class for determining a compatible [ImplementationMode].
 */
class CameraImplementationModeCompat {
    companion object {
        /**
         * Chooses a compatible [ImplementationMode] based on the camera's implementation type.
         *
         * @param cameraInfo The [CameraInfo] of the camera to operate with.
         * @return The most compatible [ImplementationMode] for the given camera.
         */
        fun chooseCompatibleMode(cameraInfo: CameraInfo): ImplementationMode {
            // Legacy camera2 devices always get EMBEDDED, before any SDK or quirk check is made.
            val isLegacyDevice = cameraInfo.implementationType ==
                CameraInfo.IMPLEMENTATION_TYPE_CAMERA2_LEGACY
            if (isLegacyDevice) {
                return ImplementationMode.EMBEDDED
            }
            return chooseDeviceCompatibleMode()
        }

        private fun chooseDeviceCompatibleMode(): ImplementationMode {
            // API 24 (N) and below always use EMBEDDED, so EXTERNAL is only ever returned above N.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                return ImplementationMode.EMBEDDED
            }

            // Do not use ImplementationMode.EXTERNAL if device has any of the related quirks.
            val shouldUseEmbeddedMode =
                SurfaceViewNotCroppedByParentQuirk.isCurrentDeviceAffected() ||
                    SurfaceViewStretchedQuirk.isCurrentDeviceAffected()
            // EXTERNAL is chosen only when neither SurfaceView quirk reports the current device.
            return if (shouldUseEmbeddedMode) {
                ImplementationMode.EMBEDDED
            } else {
                ImplementationMode.EXTERNAL
            }
        }
    }
}

/** A device whose SurfaceView is not cropped by its parent view. */
private object SurfaceViewNotCroppedByParentQuirk {
    fun isCurrentDeviceAffected(): Boolean =
        Build.MANUFACTURER.equals("XIAOMI", true) && Build.MODEL.equals("M2101K7AG", true)
}

/** Foldables and tablets below API 33 whose SurfaceView preview is stretched. */
private object SurfaceViewStretchedQuirk {
    fun isCurrentDeviceAffected(): Boolean = Build.VERSION.SDK_INT < 33 && when (Build.MANUFACTURER.uppercase()) {
        "SAMSUNG" -> Build.DEVICE.uppercase() in setOf("F2Q", "Q2Q")
        "OPPO" -> Build.DEVICE.equals("OP4E75L1", true)
        "LENOVO" -> Build.DEVICE.equals("Q706F", true)
        else -> false
    }
}
