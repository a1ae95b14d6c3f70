/*
 * Shows a full-screen camera preview for one game, with a back button and a capture button. On
 * entry it asks the view model to start the camera bound to the current lifecycle owner. It then
 * draws the viewfinder whenever the view model publishes a surface request. The capture button
 * passes the game id to the view model, along with the close callback as onPhotoSaved. The back
 * button calls the close callback directly.
 */
package mivotec.es.ui.screen.comun

import androidx.camera.compose.CameraXViewfinder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import mivotec.es.R
import mivotec.es.ui.theme.AccentYellow
import mivotec.es.ui.viewmodel.PartidaViewModel

@Composable
fun CameraPreviewScreen(
    gameId: Long,
    viewModel: PartidaViewModel,
    onCloseCamera: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collected with lifecycle awareness, so updates are not gathered while the lifecycle is below
    // STARTED.
    val surfaceRequest by viewModel.surfaceRequest.collectAsStateWithLifecycle()

    // Keyed on the lifecycle owner, so the camera is started once per owner rather than on every
    // recomposition, and again if the owner changes.
    LaunchedEffect(lifecycleOwner) {
        viewModel.startCamera(lifecycleOwner)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Null until the view model supplies a request, and until then only the two buttons are
        // drawn.
        surfaceRequest?.let { request ->
            CameraXViewfinder(
                surfaceRequest = request,
                modifier = Modifier.fillMaxSize()
            )
        }

        Button(
            onClick = onCloseCamera,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        ) {
            Text(stringResource(R.string.btn_back))
        }

        // The screen is not closed here; closing is left to the view model through the
        // onPhotoSaved callback.
        Button(
            onClick = {
                viewModel.takeBoardPhoto(
                    gameId = gameId,
                    onPhotoSaved = onCloseCamera
                )
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AccentYellow,
                contentColor = MaterialTheme.colorScheme.background
            )
        ) {
            Text(stringResource(R.string.btn_take_board_photo))
        }
    }
}
