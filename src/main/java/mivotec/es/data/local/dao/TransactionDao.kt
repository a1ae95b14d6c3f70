package mivotec.es.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import mivotec.es.data.local.dto.TransactionDTO
import mivotec.es.data.local.entity.TransactionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Acceso a los métodos de transacción de la base de datos.
 */
@Dao
interface TransactionDao {

    /**
     * Columns are aliased with t_ and p_ because TransactionDTO embeds both objects with those
     * prefixes, and both tables have an id column.
     */
    @Query("""
        SELECT 
            t.id as t_id, 
            t.idPlayer as t_idPlayer, 
            t.idGame as t_idGame,  
            t.amout, 
            t.type, 
            t.description,
            p.id as p_id, 
            p.num, 
            p.status, 
            p.currentBalance
        FROM transactions t 
        INNER JOIN player p ON t.idPlayer = p.id 
        WHERE t.idPlayer = :idPlayer
    """)
    /**
     * The inner join returns only transactions whose player row still exists. No order is set, so
     * row order is not guaranteed.
     */
    fun getTransactionsByPlayer(idPlayer: Long): Flow<List<TransactionDTO>>

    /**
     * Returns newest first, by descending transaction id.
     */
    @Query("""
        SELECT 
            t.id as t_id, t.idPlayer as t_idPlayer, t.idGame as t_idGame, 
            t.amout, t.type, t.description,
            p.id as p_id, 
            p.num, 
            p.status, 
            p.currentBalance
        FROM transactions t 
        INNER JOIN player p ON t.idPlayer = p.id 
        WHERE t.idGame = :gameId 
        ORDER BY t.id DESC
    """)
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

    /**
     * Keeps the same column list and aliases as the other two queries. Change all three together
     * when a column is added or renamed.
     */
    @Query("""
            SELECT 
                t.id as t_id, 
                t.idPlayer as t_idPlayer, 
                t.idGame as t_idGame,  
                t.amout, 
                t.type, 
                t.description,
                p.id as p_id, 
                p.num, 
                p.status, 
                p.currentBalance
            FROM transactions t 
            INNER JOIN player p ON t.idPlayer = p.id 
            WHERE t.id = :idTransaction
        """)
    fun getTransactionById(idTransaction: Long): Flow<TransactionDTO>

}
