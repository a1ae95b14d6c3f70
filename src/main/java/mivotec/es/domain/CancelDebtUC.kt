/*
 * Pays off every financed asset of one player at once, inside a single Room database transaction.
 * It reads the player and their assets, adds up the principal still owed on assets with
 * installments left, and sets those installments to zero. It then takes that sum from the player's
 * balance and records an applied expense for the current month. Any thrown error, including a
 * balance that is too low, rolls back the writes.
 */
package mivotec.es.domain

import androidx.room.withTransaction
import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class CancelDebtUC @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val meRentaDataBase: MeRentaDataBase
) {
    /**
     * runCatching turns any exception into Result.failure for the caller; when nothing is financed
     * the result is still success, with no writes made.
     */
    suspend operator fun invoke(playerId: Long): Result<Unit> = runCatching {
        meRentaDataBase.withTransaction {
            // first() takes only the current emission of each flow, so the reads are a snapshot
            // and do not keep observing.
            val player = playerRepository.getPlayerById(playerId).first()
            val allAssets = assetRepository.getAssetsByPlayer(playerId).first()
            
            // Outstanding debt: Principal for all financed assets
            val financedAssets = allAssets.filter { it.isFinanced && it.remainingInstallments > 0 }
            if (financedAssets.isEmpty()) return@withTransaction

            var totalCapitalDebt = 0.0
            financedAssets.forEach { asset ->
                val totalInst = when (asset.assetType) {
                    AssetType.COCHE -> 16.0
                    AssetType.INMOBILIARIA, AssetType.INMOBILIARIA_ANILLO_3 -> 30.0
                    AssetType.EMPRENDIMIENTO -> 10.0
                    else -> 1.0
                }
                // Owed principal is the installments left times the price's share per installment;
                // a COCHE costing 16000 with 4 installments left adds 4 × (16000 / 16) = 4000.
                totalCapitalDebt += asset.remainingInstallments * (asset.purchasePrice / totalInst)
                assetRepository.update(asset.copy(remainingInstallments = 0))
            }

            // The asset updates above have already run, but throwing here aborts withTransaction,
            // which rolls them back.
            if (player.currentBalance < totalCapitalDebt) {
                throw IllegalArgumentException("Saldo insuficiente para cancelar la deuda de ${totalCapitalDebt.toInt()}€.")
            }

            val newBalance = player.currentBalance - totalCapitalDebt
            playerRepository.update(player.copy(currentBalance = newBalance))
            
            transactionRepository.insert(
                Transaction(
                    player = player.copy(currentBalance = newBalance),
                    amount = totalCapitalDebt,
                    type = TransactionType.GASTO,
                    description = "Liquidación total de deudas (Capital)",
                    turnNumber = player.game.currentMonth,
                    applied = true
                )
            )
        }
    }
}
