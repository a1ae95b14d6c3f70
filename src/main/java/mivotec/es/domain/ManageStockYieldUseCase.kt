/*
 * Records one die roll's outcome for a player's BOLSA assets as a new transaction. It follows the
 * same steps as the entrepreneurship yield: validate the die, load the player for the current
 * month, count the assets and insert one transaction with applied set to false. Here the count
 * comes from the repository's per-type counter. On success, the gain depends only on that count
 * and not on the roll. Each exception is returned as Result.failure.
 */
package mivotec.es.domain

import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class ManageStockYieldUseCase @Inject constructor(
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val getPlayerByIdUC: GetPlayerByIdUC
) {
    suspend operator fun invoke(playerId: Long, diceValue: Int): Result<Unit> {
        return try {
            require(diceValue in 1..6) { "El valor del dado debe estar entre 1 y 6" }

            val player = getPlayerByIdUC(playerId).first()
            val currentMonth = player.game.currentMonth
            // Only the first value of the count flow is used.
            val investmentCount = assetRepository.countAssetsByType(playerId, AssetType.BOLSA).first()

            // With no BOLSA assets, no transaction is written and the caller gets a failure
            // carrying this message.
            if (investmentCount == 0) {
                throw IllegalArgumentException("No tienes inversiones activas")
            }

            // Rolls 1 to 4 succeed and rolls 5 and 6 lose, as in the entrepreneurship case.
            val isSuccess = diceValue in 1..4
            // With 3 investments, any roll from 1 to 4 gives 300 and a 5 or 6 gives 600.
            val amount = if (isSuccess) {
                // Si es éxito, ganas 100€ por cada inversión
                100.0 * investmentCount
            } else {
                // Si es fracaso, pierdes 200€ por cada inversión
                200.0 * investmentCount
            }

            // amount stays positive, so the type carries the sign.
            val transactionType = if (isSuccess) TransactionType.INGRESO else TransactionType.GASTO
            
            transactionRepository.insert(
                Transaction(
                    player = player,
                    amount = amount,
                    type = transactionType,
                    description = "Rendimiento Inversión - ${if(isSuccess) "Éxito" else "Pérdida"} (Dado: $diceValue)",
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
