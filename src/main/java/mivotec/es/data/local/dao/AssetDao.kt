package mivotec.es.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import mivotec.es.data.local.entity.AssetEntity
import mivotec.es.data.local.entity.AssetType
import kotlinx.coroutines.flow.Flow

// Definimos el Dao para los activos del jugador, que incluyen su ahorro.
@Dao
interface AssetDao {

    // Obtiene todos los activos de un jugador
    @Query("SELECT * FROM asset WHERE playerId = :playerId")
    fun getAssetsByPlayer(playerId: Long): Flow<List<AssetEntity>>

    // Obtiene todos los activos de una partida de ID concreto
    @Query("SELECT a.* FROM asset a JOIN players p ON a.playerId = p.id WHERE p.gameId = :gameId")
    fun getAssetsByGame(gameId: Long): Flow<List<AssetEntity>>

    //Devuelve una lista con los activos del jugador con el tipo de activo indicado
    @Query("SELECT * FROM asset WHERE playerId = :playerId AND assetType = :assetType")
    fun getAssetsByPlayerAndType(playerId: Long, assetType: AssetType): Flow<List<AssetEntity>>

    /**
     * Counts rows, not units: one row with quantity 3 counts as 1. Emits 0 when the player has no
     * asset of that type.
     */
    @Query("SELECT COUNT(id) FROM asset WHERE playerId = :playerId AND assetType = :assetType")
    fun countAssetsByType(playerId: Long, assetType: AssetType): Flow<Int>

    /**
     * Removes every row of that type for this player in one statement, and does nothing if there
     * are none.
     */
    @Query("DELETE FROM asset WHERE playerId = :playerId AND assetType = :assetType")
    suspend fun deleteAssetsByType(playerId: Long, assetType: AssetType)

    /**
     * Returns the generated row id. Leave id at 0 so Room assigns one.
     */
    @Insert
    suspend fun insert(asset: AssetEntity): Long

    @Update
    suspend fun update(asset: AssetEntity)

    @Delete
    suspend fun delete(asset: AssetEntity)
}
