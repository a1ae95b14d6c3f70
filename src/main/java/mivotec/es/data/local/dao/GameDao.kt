package mivotec.es.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import mivotec.es.data.local.entity.GameEntity
import kotlinx.coroutines.flow.Flow

/**
 * Define los métodos para leer, insertar, actualizar y borrar registros de la tabla [GameEntity].
 */
@Dao
interface GameDao {
    // Obtiene todas las partidas ordenadas por ID descendente
    @Query("SELECT * FROM games ORDER BY id DESC")
    fun getAllGames(): Flow<List<GameEntity>>

    @Query("SELECT * FROM games WHERE id = :id")
    fun getGameById(id: Long): Flow<GameEntity>

    /**
     * Lists games oldest first, unlike getAllGames, which lists newest first.
     */
    @Query("SELECT * FROM games WHERE isActive = :active ORDER BY id ASC")
    fun filterByStatus(active: Boolean): Flow<List<GameEntity>>

    /**
     * With REPLACE, inserting a game whose id already exists overwrites that row instead of
     * failing. The returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(game: GameEntity) : Long

    @Update
    suspend fun update(game : GameEntity)

    @Delete
    suspend fun delete(game: GameEntity)
}
