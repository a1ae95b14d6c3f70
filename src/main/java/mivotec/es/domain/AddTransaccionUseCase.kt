package mivotec.es.domain

import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.first

class AddTransaccionUseCase @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val getPlayerByIdUC: GetPlayerByIdUC
) {
    suspend operator fun invoke(
        playerId: Long,
        type: TransactionType,
        description: String,
        amount: Double
    ): Result<Unit> {
        // Any exception but cancellation, including NoSuchElementException from first() when the Flow completes
        // without emitting a player, is returned as Result.failure instead of thrown.
        return try {
            // Usamos .first() para obtener el Player del Flow
            val player = getPlayerByIdUC(playerId).first()

            // The transaction is dated with the game's current month at the moment it is recorded.
            val currentMonthFromGame = player.game.currentMonth

            val transaction = Transaction(
                player = player,
                amount = amount,
                type = type,
                description = description,
                turnNumber = currentMonthFromGame,
                applied = false
            )

            transactionRepository.insert(transaction)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
