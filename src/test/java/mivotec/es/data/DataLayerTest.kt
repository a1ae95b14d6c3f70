/*
 * Tests the Room database and the repositories directly, with no use cases, against the database
 * that DataBaseModule builds under Robolectric. Each test instance gets a fresh database, and
 * close shuts it after the test. seededRoles waits for the four seeded roles before any test
 * relies on their ids. The tests pin the seed values, what createGame writes, its all-or-nothing
 * failure, and the ordering and filtering of the read queries.
 */
package mivotec.es.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mivotec.es.data.di.DataBaseModule
import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.GameRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.data.local.repository.RoleRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Transaction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private lateinit var db: MeRentaDataBase
    private val module = DataBaseModule()

    /**
     * This block must stay above the repository fields. Kotlin runs property initializers and init
     * blocks in textual order, and the fields below read db. The callback lambda reads db only
     * when it is invoked, not when it is created.
     */
    init {
        db = module.providesDataBasesBiblioteca(ApplicationProvider.getApplicationContext()) { module.providesRoleDao(db) }
    }

    private val roles = RoleRepository(db.roleDao())
    private val players = PlayerRepository(db.playerDao())
    private val transactions = TransactionRepository(db.transactionDao())
    private val assets = AssetRepository(db.assetDao())
    private val games = GameRepository(db.gameDao(), players, transactions, roles, db)

    @After
    fun close() = db.close()

    /**
     * The roles flow may emit before the seed is written, so first waits for a list of exactly
     * four. withTimeout turns a missing seed into a failure after 10 s instead of a hang.
     */
    private suspend fun seededRoles() = withTimeout(10_000) { roles.roles.first { it.size == 4 } }

    @Test
    fun newDatabaseSeedsTheFourRoles() = runBlocking {
        // The lists are compared in emission order, so this test also fixes the order in which the
        // roles are listed.
        val seeded = seededRoles().map { listOf(it.name, it.fixedIncome, it.fixedExpenses, it.initialSavings) }
        assertEquals(
            listOf(
                listOf("Emprendedor", 2500.0, 1300.0, 10000.0), listOf("Autónomo", 2200.0, 1000.0, 10000.0),
                listOf("Sanitario", 2000.0, 800.0, 10000.0), listOf("Artista", 1500.0, 300.0, 10000.0)
            ), seeded
        )
    }

    @Test
    fun createGameWritesGamePlayersAndOpeningIncome() = runBlocking {
        val (first, second) = seededRoles()
        val game = games.createGame(setOf(first.id, second.id))

        assertEquals(1, games.getGameById(game.id).first().currentMonth)
        val created = players.getPlayersByGame(game.id).first().sortedBy { it.num }
        assertEquals(listOf(first.name to 1, second.name to 2), created.map { it.role.name to it.num })
        // Each player starts holding its role's savings, and the matching opening income is stored
        // as already applied. All four seeded roles have 10000 savings, which is why the amount
        // checked below can be a constant.
        assertTrue(created.all { it.currentBalance == it.role.initialSavings && it.game.id == game.id })
        val opening = transactions.getTransactionsByGame(game.id).first()
        assertEquals(created.map { it.id }.toSet(), opening.map { it.player.id }.toSet())
        assertTrue(opening.all { it.type == TransactionType.INGRESO && it.amount == 10000.0 && it.applied })
    }

    @Test
    fun createGameWithUnknownRoleLeavesNothing() = runBlocking {
        val known = seededRoles().first().id
        // runCatching swallows the failure caused by role 999. The check after it requires that no
        // game row survives that failure.
        runCatching { games.createGame(setOf(known, 999)) }
        assertTrue(games.getAllGames().first().isEmpty())
    }

    @Test
    fun queriesReturnWhatWasWritten() = runBlocking {
        val (first, second) = seededRoles()
        val game = games.createGame(setOf(first.id, second.id))
        val other = games.createGame(setOf(first.id))
        val player = players.getPlayersByGame(game.id).first().first { it.num == 1 }
        assertEquals(player, players.getPlayerById(player.id).first())

        transactions.insert(Transaction(player = player, amount = 50.0, type = TransactionType.GASTO, description = "Cena", turnNumber = 3))
        transactions.insert(Transaction(player = player, amount = 20.0, type = TransactionType.GASTO, description = "Taxi", turnNumber = 2))
        // Entries come back newest turn first: the two added ones at turns 3 and 2, then the
        // opening income at turn 0.
        assertEquals(listOf(3, 2, 0), transactions.getTransactionsByPlayer(player.id).first().map { it.turnNumber })
        // The count is the two opening incomes plus the two added entries; the other game's
        // opening income is not included.
        assertEquals(4, transactions.getTransactionsByGame(game.id).first().size)

        val car = assets.insert(Asset(playerId = player.id, assetType = AssetType.COCHE, purchasePrice = 8000.0))
        assets.insert(Asset(playerId = players.getPlayersByGame(other.id).first().single().id, assetType = AssetType.BOLSA, purchasePrice = 100.0))
        // Both assets are in the table, but only the one owned by a player of this game is
        // returned.
        assertEquals(listOf(car), assets.getAssetsByGame(game.id).first().map { it.id })
    }
}
