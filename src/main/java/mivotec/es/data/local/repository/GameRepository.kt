/*
 * Wraps the game DAO so games move between entities and domain models through toModel and toData,
 * and builds a new game with its players in one step. Reads return Flows that re-map every
 * emission. Writes are suspend calls on converted entities. createGame inserts the game, then one
 * player and one starting transaction per role, all inside one database transaction.
 */
package mivotec.es.data.local.repository

import androidx.room.withTransaction
import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.dao.GameDao
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.mapper.toData
import mivotec.es.data.local.mapper.toModel
import mivotec.es.ui.model.Game
import mivotec.es.ui.model.Player
import mivotec.es.ui.model.Transaction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class GameRepository @Inject constructor(
    private val gameDao: GameDao,
    private val playerRepository: PlayerRepository,
    private val transactionRepository: TransactionRepository,
    private val roleRepository: RoleRepository,
    private val meRentaDataBase: MeRentaDataBase
) {
    fun getAllGames(): Flow<List<Game>> {
        return gameDao.getAllGames().map { list ->
            list.map { entity -> entity.toModel() }
        }
    }

    fun filterByStatus(active: Boolean): Flow<List<Game>> {
        return gameDao.filterByStatus(active).map { list ->
            list.map { entity -> entity.toModel() }
        }
    }

    fun getGameById(id: Long): Flow<Game> {
        return gameDao.getGameById(id).map { entity ->
            entity.toModel()
        }
    }

    suspend fun insert(game: Game): Long {
        return gameDao.insert(game.toData())
    }

    suspend fun update(game: Game) {
        gameDao.update(game.toData())
    }

    suspend fun delete(game: Game) {
        gameDao.delete(game.toData())
    }

    suspend fun createGame(roles: Set<Int>): Game {
        // withTransaction rolls back the game, players and transactions together if the block
        // throws, including when a role id has no match and the !! throws.
        return meRentaDataBase.withTransaction {
            //Creación de partida
            val initialGame = Game(isActive = true, currentMonth = 1)
            val gameId = gameDao.insert(initialGame.toData())
            // The DAO-generated id is copied in so every player references the stored game row.
            val gameInserted = initialGame.copy(id = gameId)

            // Players are numbered from 1 in the set's iteration order; roles {3, 5} give player 1
            // role 3 and player 2 role 5.
            roles.forEachIndexed { index, roleId ->
                val role = roleRepository.getRoleById(roleId)!!

                //Creación de jugador por rol
                val initialPlayer = Player(num = index + 1, game = gameInserted, role = role, currentBalance = role.initialSavings)
                val playerId = playerRepository.insert(initialPlayer)
                val playerInserted = initialPlayer.copy(id = playerId)

                // Records the role's initial savings as already applied at turn 0, matching the
                // currentBalance the player was created with.
                val initialTransaction = Transaction(
                    player = playerInserted,
                    amount = role.initialSavings,
                    type = TransactionType.INGRESO,
                    description = "Balance Inicial (Ahorros de partida)",
                    turnNumber = 0,
                    applied = true
                )

                //Creación de transacción inicial por jugador
                transactionRepository.insert(initialTransaction)
            }

            // The returned game carries its generated id; players are not attached to it.
            gameInserted
        }

    }

}
