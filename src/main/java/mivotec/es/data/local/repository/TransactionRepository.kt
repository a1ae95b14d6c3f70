/*
 * Wraps the transaction DAO so callers see UI-layer Transaction models: read methods return DAO
 * Flows with each emission mapped through toModel, and write methods convert with toData before
 * the DAO call.
 */
package mivotec.es.data.local.repository

import mivotec.es.data.local.dao.TransactionDao
import mivotec.es.data.local.mapper.toData
import mivotec.es.data.local.mapper.toModel
import mivotec.es.ui.model.Transaction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class TransactionRepository @Inject constructor(
    private val transactionDao: TransactionDao
) {
    /**
     * The mapping runs per emission, so callers get a new model whenever the DAO flow emits.
     */
    fun getTransactionById(idTransaction: Long): Flow<Transaction> =
        transactionDao.getTransactionById(idTransaction = idTransaction).map { it.toModel() }

    fun getTransactionsByPlayer(idPlayer: Long): Flow<List<Transaction>> =
        transactionDao.getTransactionsByPlayer(idPlayer = idPlayer).map { list -> list.map { it.toModel() } }

    fun getTransactionsByGame(gameId: Long): Flow<List<Transaction>> =
        transactionDao.getTransactionsByGame(gameId = gameId).map { list -> list.map { it.toModel() } }

    /**
     * Suspends until the DAO insert returns.
     */
    suspend fun insert(transaction: Transaction) {
        transactionDao.insert(transaction.toData())
    }

    suspend fun delete(transaction: Transaction) {
        transactionDao.delete(transaction.toData())
    }

    suspend fun update(transaction: Transaction) {
        transactionDao.update(transaction.toData())
    }
}
