/*
 * Returns the repository's flow of one player's transactions unchanged, with no filtering by
 * applied state or turn.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTransactionsByPlayerUC @Inject constructor(
    private val transactionRepository: TransactionRepository
) {
    operator fun invoke(idPlayer: Long): Flow<List<Transaction>> {
        return transactionRepository.getTransactionsByPlayer(idPlayer)
    }
}
