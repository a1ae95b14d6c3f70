package mivotec.es.ui.viewmodel

import android.content.Context
import android.net.Uri
import androidx.annotation.MainThread
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.GameRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.domain.CancelDebtUC
import mivotec.es.domain.GetGameByIdUC
import mivotec.es.domain.GetPlayersByGameUC
import mivotec.es.domain.UpdateGameMonthUC
import mivotec.es.navigation.PartidaDestination
import mivotec.es.ui.event.PartidaUiEvent
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player
import mivotec.es.ui.state.PartidaUIState
import mivotec.es.ui.state.PlayerWithProgress
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel principal para la pantalla de gestión de una partida activa.
 *
 * Desacoplamos la lógica de negocio de la interfaz de usuario, permitiendo que la UI
 * (Jetpack Compose) reaccione únicamente a un StateFlow de 'PartidaUIState'.
 */
@HiltViewModel
class PartidaViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val getGameByIdUC: GetGameByIdUC,
    private val getPlayersByGameUC: GetPlayersByGameUC,
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val updateGameMonthUC: UpdateGameMonthUC,
    private val cancelDebtUC: CancelDebtUC,
    private val gameRepository: GameRepository
) : ViewModel() {

    // Obtenemos los argumentos de navegación
    private val partidaDestination: PartidaDestination = savedStateHandle.toRoute<PartidaDestination>()
    private val gameId = partidaDestination.gameId

    // Canal para eventos de UI efímeros
    private val _uiEvent = MutableSharedFlow<PartidaUiEvent>()
    /**
     * The shared flow has no replay, so an event emitted while no collector is active is dropped.
     */
    val uiEvent = _uiEvent.asSharedFlow()

    // Estado auxiliar para controlar el indicador de carga global al avanzar el mes
    private val _isUpdatingGame = MutableStateFlow(false)

    /**
     * El estado final de la UI. Combinamos los Flows de los Casos de Uso y repositorios
     * para reaccionar automáticamente a cualquier cambio en los datos.
     */
    val uiState: StateFlow<PartidaUIState> = combine(
        getGameByIdUC.invoke(gameId),
        getPlayersByGameUC.invoke(gameId),
        assetRepository.getAssetsByGame(gameId),
        transactionRepository.getTransactionsByGame(gameId),
        _isUpdatingGame
    ) { game, players, allAssets, allTransactions, isUpdating ->

        // Calculamos el progreso y finanzas para cada jugador
        val playersWithProgress = players.map { player ->
            // Identificamos los IDs de los activos que este jugador tiene confirmados pagados
            val playerAssetIds = allTransactions
                .filter { it.player.id == player.id && it.applied && it.assetId != null }
                .mapNotNull { it.assetId }
                .toSet()

            // Filtramos los activos pertenecientes al jugador que ya han sido pagados/confirmados
            val paidAssets = allAssets.filter { it.playerId == player.id && playerAssetIds.contains(it.id) }

            // Obtenemos todos los activos del jugador y calculamos su deuda total
            val playerAssets = allAssets.filter { it.playerId == player.id }
            val totalDebt = calculateTotalDebt(playerAssets)
            val initialCapital = calculateInitialCapital(playerAssets)

            val progressModel = calculateProgress(player, paidAssets)

            val score = calculateScore(player, playerAssets)

            // canCancelDebt needs debt above zero, while the game-over check below needs debt at zero
            // or below. The two flags therefore never hold for the same player at once.
            progressModel.copy(
                totalDebt = totalDebt,
                initialDebt = initialCapital,
                canCancelDebt = (progressModel.ring1 >= 1f && progressModel.ring2 >= 1f && progressModel.ring3 >= 1f) &&
                            (totalDebt > 0.0 && player.currentBalance >= totalDebt),
                score = score
            )
        }

        // Evaluamos condición de victoria
        val isGameOverCondition = playersWithProgress.any { player ->
            player.ring1 >= 1f && player.ring2 >= 1f && player.ring3 >= 1f && player.totalDebt <= 0.0
        }

        // Empaquetamos el estado en el modelo de datos final
        PartidaUIState(
            isLoadingGame = false,
            isUpdateMonth = isUpdating,
            isGameOver = isGameOverCondition,
            game = game,
            // Marcamos o desmarcamos al ganador según si el juego ha terminado realmente o no
            playersWithProgress = if (game != null && !game.isActive) {
                // Every player tied at the top score is marked as a winner. Winners are only
                // marked once the stored game is no longer active.
                val maxScore = playersWithProgress.maxOfOrNull { it.score } ?: 0
                playersWithProgress.map { player ->
                    player.copy(isWinner = player.score == maxScore)
                }
            } else {
                playersWithProgress
            }
        )
    }
        .catch { throwable ->
            // Si no hemos podido cargar la partida, informamos del error al usuario
            emit(
                PartidaUIState(
                    isLoadingGame = false,
                    errorMessage = "Error al cargar la partida: ${throwable.message}"
                )
            )
        }
        .stateIn(
            scope = viewModelScope,
            // Mantenemos el flujo activo mientras haya algún observador en la UI
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PartidaUIState(isLoadingGame = true)
        )

    // --- Gestión de la Cámara ---
    private val _boardPhotoUri = MutableStateFlow<Uri?>(null)
    val boardPhotoUri = _boardPhotoUri.asStateFlow()

    // Estado para la solicitud de la superficie de la cámara (PreviewView)
    private val _surfaceRequest = MutableStateFlow<SurfaceRequest?>(null)
    val surfaceRequest = _surfaceRequest.asStateFlow()

    // Configuración de los casos de uso de CameraX
    private val imageCapture = ImageCapture.Builder().build()
    /**
     * The surface provider pushes each new SurfaceRequest to the UI, which must supply the surface
     * before frames appear.
     */
    private val previewUseCase = Preview.Builder().build().apply {
        // Cuando CameraX tenga el preview listo, enviamos la 'SurfaceRequest' a la UI
        setSurfaceProvider { request ->
            _surfaceRequest.update { request }
        }
    }

    /**
     * Revisa si ya existe un archivo de foto guardado en el almacenamiento interno de la app
     * con el formato correspondiente al ID de esta partida, para cargar la vista previa.
     */
    fun checkExistingPhoto(gameId: Long) {
        // The file name must match the one written in takeBoardPhoto. If no file exists, the
        // current URI is left unchanged.
        val photoFile = File(appContext.filesDir, "tablero_partida_$gameId.jpg")
        if (photoFile.exists()) {
            // Si el archivo ya está en el disco, obtenemos su URI para mostrarlo
            _boardPhotoUri.value = photoFile.toUri()
        }
    }

    /**
     * Inicia la sesión de la cámara trasera y vincula sus ciclos de vida con el proceso de Cámara.
     */
    @MainThread
    suspend fun startCamera(lifecycleOwner: LifecycleOwner) {

        // 1. Obtener la instancia del proveedor con coroutines
        val cameraProvider = ProcessCameraProvider.awaitInstance(appContext)

        // This clears any earlier binding, so binding the same use cases again does not fail.
        cameraProvider.unbindAll()

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // 2. Vincular la cámara al LifecycleOwner de la UI
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            previewUseCase,
            imageCapture
        )

        // Mantenemos la cámara vinculada hasta que se cancele la corrutina
        try {
            // The suspension keeps the camera bound until the caller's scope is cancelled; the
            // finally block then releases it.
            awaitCancellation()
        } finally {
            cameraProvider.unbindAll()
        }
    }

    /**
     * Ejecuta la captura de fotografía de la cámara y almacena el archivo de imagen
     * de forma persistente en el directorio de archivos interno de la aplicación.
     */
    fun takeBoardPhoto(gameId: Long, onPhotoSaved: () -> Unit) {
        // Each game has a single photo file, so a new capture overwrites the previous one.
        val photoFile = File(
            appContext.filesDir,
            "tablero_partida_$gameId.jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // The callbacks run on the main executor, so the state update and onPhotoSaved happen on
        // the main thread.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(appContext),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Foto guardada con éxito en disco
                    val savedUri = output.savedUri ?: photoFile.toUri()

                    viewModelScope.launch {
                        _boardPhotoUri.value = savedUri
                        onPhotoSaved()
                        _uiEvent.emit(PartidaUiEvent.ShowSnackbar("Tablero guardado con éxito."))
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    // Notificamos el error en la interfaz de usuario mediante el Snackbar
                    viewModelScope.launch {
                        _uiEvent.emit(PartidaUiEvent.ShowSnackbar("Error al hacer la foto: ${exception.message}"))
                    }
                }
            }
        )
    }

    // --- Lógica Pura de Cálculo del Monopoly Real ---
    private fun calculateTotalDebt(assets: List<Asset>): Double {
        // Each instalment is the price divided by the instalment count for its type. For example,
        // a COCHE costing 16000 with 4 instalments left gives 16000/16 * 4 = 4000. Any other type
        // counts the whole price once per remaining instalment.
        return assets.filter { it.isFinanced && it.remainingInstallments > 0 }.sumOf { asset ->
            val totalCuotas = when (asset.assetType) {
                AssetType.COCHE -> 16.0
                AssetType.INMOBILIARIA, AssetType.INMOBILIARIA_ANILLO_3 -> 30.0
                AssetType.EMPRENDIMIENTO -> 10.0
                else -> 1.0
            }
            val importeCuota = asset.purchasePrice / totalCuotas
            importeCuota * asset.remainingInstallments
        }
    }

    /**
     * This sums every financed asset at full price, whatever is still owed on it.
     */
    private fun calculateInitialCapital(assets: List<Asset>): Double {
        return assets.filter { asset -> asset.isFinanced }.sumOf { asset ->
            asset.purchasePrice
        }
    }

    private fun calculateProgress(player: Player, paidAssets: List<Asset>): PlayerWithProgress {
        // COCHE_EMPRESA counts as a car for the rings, but falls into the 1-instalment branch when
        // debt is calculated.
        val hasCoche = paidAssets.any { it.assetType == AssetType.COCHE || it.assetType == AssetType.COCHE_EMPRESA }
        val hasFormacion = paidAssets.any { it.assetType == AssetType.FORMACION }
        val isWorking = player.status == PlayerStatusType.Trabajando || player.status == PlayerStatusType.Contratado
        val positiveBalance = player.currentBalance >= 0

        // Fracción del Anillo 1
        var r1 = 0f
        if (hasCoche) r1 += 0.25f
        if (hasFormacion) r1 += 0.25f
        if (isWorking) r1 += 0.25f
        if (positiveBalance) r1 += 0.25f
        r1 = r1.coerceIn(0f, 1f)

        // Rings are gated: ring 2 is only computed once ring 1 is full, and ring 3 once ring 2 is
        // full, so a partial ring always leaves the later rings at 0.
        if (r1 < 1f) return PlayerWithProgress(player, r1, 0f, 0f)

        // Fracción del Anillo 2
        val numFormaciones = paidAssets.count { it.assetType == AssetType.FORMACION }
        // INMOBILIARIA_ANILLO_3 also satisfies the property part of ring 2.
        val hasInmobiliaria = paidAssets.any { it.assetType == AssetType.INMOBILIARIA || it.assetType == AssetType.INMOBILIARIA_ANILLO_3 }
        val numEmprendimientos = paidAssets.count { it.assetType == AssetType.EMPRENDIMIENTO }

        var r2 = 0f
        if (hasCoche) r2 += 0.20f
        // Five parts of 0.20 each. Training and ventures are partial: 1 training gives (1/3)*0.20
        // ≈ 0.067 and 1 venture gives (1/2)*0.20 = 0.10. Extra units beyond 3 and 2 add nothing.
        r2 += (numFormaciones.coerceAtMost(3) / 3f) * 0.20f
        if (hasInmobiliaria) r2 += 0.20f
        r2 += (numEmprendimientos.coerceAtMost(2) / 2f) * 0.20f
        if (positiveBalance) r2 += 0.20f
        r2 = r2.coerceIn(0f, 1f)

        if (r2 < 1f) return PlayerWithProgress(player, r1, r2, 0f)

        // Fracción del Anillo 3
        val numInmobiliariasA3 = paidAssets.count { it.assetType ==  AssetType.BOLSA || it.assetType == AssetType.INMOBILIARIA_ANILLO_3 }
        // BOLSA and INMOBILIARIA_ANILLO_3 share one counter, so 2 of them give about 0.67 and 3 or
        // more fill the ring.
        val r3 = (numInmobiliariasA3.coerceAtMost(3) / 3f).coerceIn(0f, 1f)

        return PlayerWithProgress(player, r1, r2, r3)
    }

    private fun calculateScore(player: Player, assets: List<Asset>): Int {
        var score = 0

        // 1. Sumar por estado laboral
        val estadoLaboral = player.status
        // This is an exhaustive when over the status, so adding a status forces a score to be
        // chosen here.
        score += when (estadoLaboral) {
            PlayerStatusType.Trabajando, PlayerStatusType.Contratado -> 10
            PlayerStatusType.Desempleado -> 5
        }

        // 2. Sumar por activos financiados pagados o no financiados
        assets.forEach { asset ->
            val isFullyFinanced = !asset.isFinanced || asset.remainingInstallments <= 0

            // An asset with no financing, or with no instalments left, scores in full; otherwise
            // it scores half. For example, Trabajando (10) plus a paid COCHE (10) plus an
            // INMOBILIARIA with instalments left (10) gives 30. FORMACION always scores 10.
            when (asset.assetType) {
                AssetType.COCHE -> {
                    score += if (isFullyFinanced) 10 else 5
                }
                AssetType.INMOBILIARIA, AssetType.EMPRENDIMIENTO, AssetType.COCHE_EMPRESA -> {
                    score += if (isFullyFinanced) 20 else 10
                }
                AssetType.INMOBILIARIA_ANILLO_3, AssetType.BOLSA -> {
                    score += if (isFullyFinanced) 30 else 15
                }
                AssetType.FORMACION -> {
                    score += 10
                }
                else -> {
                    // Otros activos no suman puntuación
                }
            }
        }

        return score
    }

    // --- Delegación a Casos de Uso ---

    /**
     * Avanza el mes de la partida.
     */
    fun onActualizarMes() {
        viewModelScope.launch {
            // This flag is one of the combined sources, so toggling it re-emits uiState with the
            // loading indicator.
            _isUpdatingGame.value = true // Activamos indicador de carga

            val result = updateGameMonthUC.invoke(gameId)

            if (result.isSuccess) {
                _uiEvent.emit(PartidaUiEvent.ShowSnackbar("¡Mes actualizado correctamente!"))
            }
            result.exceptionOrNull()?.let {
                _uiEvent.emit(PartidaUiEvent.ShowSnackbar("Error: ${it.message}"))
            }

            _isUpdatingGame.value = false // Desactivamos indicador de carga
        }
    }

    /**
     * Liquida la deuda total del jugador indicado.
     */
    fun onCancelDebt(playerId: Long) {
        viewModelScope.launch {
            val result = cancelDebtUC.invoke(playerId)

            if (result.isSuccess) {
                _uiEvent.emit(PartidaUiEvent.ShowSnackbar("¡Deuda liquidada con éxito!"))
            }
            result.exceptionOrNull()?.let {
                _uiEvent.emit(PartidaUiEvent.ShowSnackbar("Error: ${it.message}"))
            }
        }
    }

    /**
     * Finaliza la partida para que se calcule la puntuación de los jugadores.
     */
    fun onCalculateScore() {
        viewModelScope.launch {
            // This reads the cached state. While nothing collects uiState, it can still be the
            // initial value with no game, and then nothing is finished.
            val currentGame = uiState.value.game ?: return@launch
            val finishedGame = currentGame.copy(isActive = false)
            // Marking the game inactive makes the game flow re-emit, which is what triggers winner
            // marking in uiState.
            gameRepository.update(finishedGame)

            _uiEvent.emit(PartidaUiEvent.ShowSnackbar("¡La partida ha finalizado!"))
        }
    }
}
