/*
 * Inserts the given transaction through the repository as is, with no validation or Result
 * wrapping, so failures reach the caller.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import javax.inject.Inject

class CreateTransactionUC @Inject constructor(private val transactionRepository: TransactionRepository) {
    suspend operator fun invoke(transaction: Transaction) {
        transactionRepository.insert(transaction)
    }
}
