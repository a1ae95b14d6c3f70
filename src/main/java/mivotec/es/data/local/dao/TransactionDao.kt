package mivotec.es.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import mivotec.es.data.local.dto.TransactionDTO
import mivotec.es.data.local.entity.TransactionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Acceso a los métodos de transacción de la base de datos.
 */
@Dao
interface TransactionDao {

    @Transaction
    @Query("SELECT * FROM transactions WHERE playerId = :idPlayer ORDER BY turnNumber DESC")
    /**
     * Returns newest turn first. The player, with its game and role, comes through the DTO's
     * relation.
     */
    fun getTransactionsByPlayer(idPlayer: Long): Flow<List<TransactionDTO>>

    @Transaction
    @Query("SELECT transactions.* FROM transactions INNER JOIN players ON transactions.playerId = players.id WHERE players.gameId = :gameId")
    fun getTransactionsByGame(gameId: Long): Flow<List<TransactionDTO>>

    /**
     * REPLACE overwrites a transaction with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(transaction: TransactionEntity)

    @Update
    suspend fun update(transaction: TransactionEntity)

    @Delete
    suspend fun delete(transaction: TransactionEntity)

    @Transaction
    @Query("SELECT * FROM transactions WHERE id = :idTransaction")
    fun getTransactionById(idTransaction: Long): Flow<TransactionDTO>

}
