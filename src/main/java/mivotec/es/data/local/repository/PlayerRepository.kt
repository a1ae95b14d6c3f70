/*
 * Wraps PlayerDao so callers deal only in Player models. Reads return Flows whose emissions are
 * converted with toModel, and writes turn each Player into its data form with toData before
 * passing it to the DAO. The class holds no state beyond the DAO, and as a Singleton one instance
 * is shared wherever it is injected.
 */
package mivotec.es.data.local.repository

import mivotec.es.data.local.dao.PlayerDao
import mivotec.es.data.local.mapper.toData
import mivotec.es.data.local.mapper.toModel
import mivotec.es.ui.model.Player
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class PlayerRepository @Inject constructor(
    private val playerDao: PlayerDao
) {
    // Get player by id

    fun getPlayerById(idPlayer: Long): Flow<Player> {
        return playerDao.getPlayerById(idPlayer).map { playerDto -> playerDto.toModel() }
    }

    //Get players by game id
    fun getPlayersByGame(idGame: Long): Flow<List<Player>> {
        // Each list the DAO emits is mapped element by element, so an empty list stays empty and
        // the result re-emits whenever the DAO flow does.
        return playerDao.getPlayersByGame(idGame).map { playerDtos -> playerDtos.map { it.toModel() } }
    }

    //Insert player
    suspend fun insert(player: Player): Long {
        return playerDao.insert(player.toData())
    }

    //Insert all players
    suspend fun insertAll(players: List<Player>) {
        playerDao.insertAll(players.map { it.toData() })
    }

    //Update player
    suspend fun update(player: Player) {
        playerDao.update(player.toData())
    }

    //Delete player
    suspend fun delete(player: Player) {
        playerDao.delete(player.toData())
    }
}
