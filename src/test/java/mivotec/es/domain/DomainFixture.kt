/*
 * Base class for the domain tests. It builds a fresh database for each test and wires the
 * repositories and use cases by hand, passing them all the same instances. Subclasses call
 * startGame first, then read state back through player, ledger, assetsOf and pending, which query
 * the flows again on every call. give puts assets straight into the table and skips purchase rules
 * and charges, so a test can set up ownership without moving money.
 */
package mivotec.es.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import mivotec.es.data.di.DataBaseModule
import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.GameRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.data.local.repository.RoleRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's database, repositories and use cases, wired as Hilt wires them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class DomainFixture {
    lateinit var db: MeRentaDataBase
    private val module = DataBaseModule()

    /**
     * This block has to come before the repository and use-case fields, because they read db and
     * initializers run in textual order.
     */
    init {
        db = module.providesDataBasesBiblioteca(ApplicationProvider.getApplicationContext()) { module.providesRoleDao(db) }
    }

    val roles = RoleRepository(db.roleDao())
    val players = PlayerRepository(db.playerDao())
    val transactions = TransactionRepository(db.transactionDao())
    val assets = AssetRepository(db.assetDao())
    val games = GameRepository(db.gameDao(), players, transactions, roles, db)

    /**
     * One GetPlayerByIdUC instance is shared by every use case that looks players up.
     */
    private val getPlayer = GetPlayerByIdUC(players)
    val createGame = CreateGameWithFinancialSetup(games)
    val closeMonth = UpdateGameMonthUC(games, players, transactions, assets, db)
    val buy = BuyAssetUseCase(players, assets, transactions, getPlayer)
    val cancelDebt = CancelDebtUC(players, assets, transactions, db)
    val auction = AuctionCarUseCase(players, assets, transactions, db)
    val forcedSale = MandatoryCarSaleUseCase(getPlayer, assets, transactions)
    val stockYield = ManageStockYieldUseCase(assets, transactions, getPlayer)
    val ventureYield = ManageEmprendimientoYieldUseCase(assets, transactions, getPlayer)
    val cashYield = ManageCashNegocioYieldUseCase(assets, transactions, getPlayer)
    val addTransaction = AddTransaccionUseCase(transactions, getPlayer)
    val createTransaction = CreateTransactionUC(transactions)
    val deleteTransactions = DeleteTransactionsUC(transactions, assets)
    val deleteGames = DeleteGamesUC(games)

    @After
    fun close() = db.close()

    /** Starts a game with the named roles (Emprendedor, Autónomo, Sanitario, Artista); returns its players in that order. */
    suspend fun startGame(vararg roleNames: String): List<Player> {
        // Waits until the seed has written all four roles, and fails after 10 s.
        val seeded = withTimeout(10_000) { roles.roles.first { it.size == 4 } }
        // single fails on any name that is not a seeded role. The names are passed as a set, so a
        // repeated name produces only one player.
        val game = createGame(roleNames.map { name -> seeded.single { it.name == name }.id }.toSet()).getOrThrow()
        return players.getPlayersByGame(game.id).first().sortedBy { it.num }
    }

    suspend fun player(id: Long) = players.getPlayerById(id).first()
    suspend fun ledger(id: Long) = transactions.getTransactionsByPlayer(id).first()
    suspend fun assetsOf(id: Long) = assets.getAssetsByPlayer(id).first()
    /**
     * Returns the unapplied entries in insertion order, as pairs of type and rounded amount; the
     * sale and yield tests compare these pairs.
     */
    suspend fun pending(p: Player) = ledger(p.id).filter { !it.applied }.sortedBy { it.id }.map { it.type to it.amount.cents() }
    /**
     * Rounds to the nearest cent, so a computed 549.9999999 compares equal to 550.0.
     */
    fun Double.cents() = Math.round(this * 100) / 100.0
    /**
     * An asset counts as financed exactly when installmentsLeft is above zero. With the defaults,
     * each asset is paid off and priced 0.
     */
    suspend fun give(p: Player, type: AssetType, n: Int = 1, price: Double = 0.0, installmentsLeft: Int = 0) =
        List(n) { assets.insert(Asset(playerId = p.id, assetType = type, purchasePrice = price, isFinanced = installmentsLeft > 0, remainingInstallments = installmentsLeft)) }
}
