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
