/*
 * Room access to player rows: the two reads return PlayerDTO values whose game and role Room loads
 * through the DTO relations, and the writes take plain PlayerEntity rows. Both reads inner-join
 * roles and games, so a player whose roleId or gameId matches no row is not returned.
 */
package mivotec.es.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import mivotec.es.data.local.dto.PlayerDTO
import mivotec.es.data.local.entity.PlayerEntity
import kotlinx.coroutines.flow.Flow

/**
 * Maneja la información de los jugadores y sus partidas.
 */
@Dao
interface PlayerDao {
    // Obtiene la lista de jugadores vinculados a un ID de juego específico
    @Transaction
    @Query("""
        SELECT p.*
        FROM players p 
        INNER JOIN roles r ON p.roleId = r.id 
        INNER JOIN games g ON p.gameId = g.id 
        WHERE p.gameId = :idGame
    """)
    fun getPlayersByGame(idGame: Long): Flow<List<PlayerDTO>>

    /**
     * Returns the generated row id; with REPLACE, an id already in the table makes the new row
     * take its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(player: PlayerEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(players: List<PlayerEntity>)

    @Update
    suspend fun update(player: PlayerEntity)

    @Delete
    suspend fun delete(player: PlayerEntity)

    @Transaction
    @Query("""
            SELECT p.*
            FROM players p
            INNER JOIN roles r ON p.roleId = r.id
            INNER JOIN games g ON p.gameId = g.id
            WHERE p.id = :idPlayer
        """)
    fun getPlayerById(idPlayer: Long): Flow<PlayerDTO>

}
