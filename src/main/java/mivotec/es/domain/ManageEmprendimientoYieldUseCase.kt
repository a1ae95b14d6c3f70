/*
 * Records one die roll's outcome for a player's entrepreneurship assets as a new transaction.
 * invoke checks the die value, loads the player through GetPlayerByIdUC to read the game's current
 * month, and counts the player's EMPRENDIMIENTO assets. It then inserts one Transaction for that
 * month with applied set to false. Every exception raised along the way is returned as
 * Result.failure instead of being thrown.
 */
package mivotec.es.domain

import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ManageEmprendimientoYieldUseCase @Inject constructor(
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val getPlayerByIdUC: GetPlayerByIdUC
) {
    suspend operator fun invoke(playerId: Long, diceValue: Int): Result<Unit> {
        return try {
            // An out-of-range roll such as 0 or 7 makes require throw here, so the call fails
            // before any repository is read.
            require(diceValue in 1..6) { "El valor del dado debe estar entre 1 y 6" }

            val player = getPlayerByIdUC(playerId).first()
            val currentMonth = player.game.currentMonth

            // Only the first emitted asset list is counted, filtered by type in memory.
            val empCount = assetRepository.getAssetsByPlayer(playerId).first().count { it.assetType == AssetType.EMPRENDIMIENTO }

            if (empCount == 0) {
                throw IllegalArgumentException("No tienes emprendimientos activos")
            }

            // Rolls 1 to 4 are successes and rolls 5 and 6 are losses.
            val isSuccess = diceValue in 1..4
            val amount = if (isSuccess) {
                // The gain grows with both roll and asset count: a roll of 3 with 2 assets gives 3
                // * 100 * 2 = 600.
                diceValue * 100.0 * empCount
            } else {
                // The loss ignores the roll: 2 assets give 400 for a 5 or a 6.
                200.0 * empCount
            }

            // amount is positive in both cases, so the type alone tells income from expense.
            val transactionType = if (isSuccess) TransactionType.INGRESO else TransactionType.GASTO
            
            transactionRepository.insert(
                Transaction(
                    player = player,
                    amount = amount,
                    type = transactionType,
                    description = "Rendimiento Emprendimiento - ${if(isSuccess) "Éxito" else "Pérdida"} (Dado: $diceValue)",
                    turnNumber = currentMonth,
                    applied = false
                )
            )
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
