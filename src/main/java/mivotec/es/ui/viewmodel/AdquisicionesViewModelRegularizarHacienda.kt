package mivotec.es.ui.viewmodel

import androidx.lifecycle.viewModelScope
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.ui.event.AdquisicionesUiEvent
import mivotec.es.ui.model.Player
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.launch

/**
 * Regularización de la situación frente a Hacienda por parte del jugador.
 *
 * - Registra un gasto de 300 € en el mes actual de la partida.
 * - Muestra un mensaje en pantalla mediante un evento de AdquisicionesUiEvent.
 */
fun AdquisicionesViewModel.onRegularizarHacienda(player: Player) {
    viewModelScope.launch {
        // Any exception while building or inserting the transaction becomes a failed result, so
        // exactly one of the two messages below is emitted.
        val result = runCatching {
            // The amount is stored as a positive 300; the GASTO type is what marks it as an
            // expense.
            val transaction = Transaction(
                player = player,
                amount = 300.0,
                type = TransactionType.GASTO,
                description = "Regularización de Hacienda",
                turnNumber = player.game.currentMonth,
                applied = false
            )
            transactionRepository.insert(transaction)
        }

        if (result.isSuccess) {
            _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Regularización registrada (-300€)"))
        }
        if (result.isFailure) {
            _uiEvent.emit(AdquisicionesUiEvent.ShowSnackbar("Error al registrar regularización"))
        }
    }
}
