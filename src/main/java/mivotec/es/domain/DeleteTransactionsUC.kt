/*
 * Deletes each transaction in the list that has not been applied yet, along with the asset it
 * references, if any. Applied transactions are skipped entirely.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class DeleteTransactionsUC @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val assetRepository: AssetRepository
) {
    suspend operator fun invoke(transactions: List<Transaction>) {
        for (transaction in transactions) {
            if (!transaction.applied) {
                if (transaction.assetId != null) {
                    // Obtener activo desde la BBDD
                    val assets = assetRepository.getAssetsByPlayer(transaction.player.id).first()
                    // The asset is found by id in one snapshot of the player's assets, taken from
                    // the first emission of the flow. If no asset matches, only the transaction
                    // record is removed.
                    val asset = assets.find { it.id == transaction.assetId }
                    if (asset != null) {
                        assetRepository.delete(asset)
                    }
                }
                transactionRepository.delete(transaction)
            }
        }
    }
}
