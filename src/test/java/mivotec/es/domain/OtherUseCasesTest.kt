/*
 * Covers the remaining use cases against a real database. These are paying off debt, car auctions,
 * forced sales, the three die-driven yields, adding, creating and deleting transactions, and
 * deleting or starting games. Unless a test says otherwise, results are pending entries checked
 * through pending. Refused calls must leave balances, assets and ledgers unchanged.
 */
package mivotec.es.domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mivotec.es.data.local.entity.AssetType.BOLSA
import mivotec.es.data.local.entity.AssetType.COCHE
import mivotec.es.data.local.entity.AssetType.EMPRENDIMIENTO
import mivotec.es.data.local.entity.AssetType.FORMACION
import mivotec.es.data.local.entity.TransactionType.GASTO
import mivotec.es.data.local.entity.TransactionType.INGRESO
import mivotec.es.ui.model.Transaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OtherUseCasesTest : DomainFixture() {

    @Test
    fun cancellingDebtPaysTheCapitalLeftAndKeepsTheCarsPrice() = runBlocking {
        val (p, poor) = startGame("Artista", "Sanitario")
        buy(p.id, COCHE, isFinanced = true).getOrThrow() // 8000, 15 of 16 instalments left
        val car = assetsOf(p.id).single().id
        players.update(poor.copy(currentBalance = 100.0))
        give(poor, COCHE, price = 8000.0, installmentsLeft = 15)

        // The capital left is 15 instalments of 8000 / 16 = 500, so 7500 is paid. It is applied at
        // once in month 1, unlike the pending entries other use cases write.
        cancelDebt(p.id).getOrThrow()
        assertEquals(10000 - 15 * 500.0, player(p.id).currentBalance, 0.0)
        assertEquals(listOf(GASTO to 7500.0), ledger(p.id).filter { it.applied && it.turnNumber == 1 }.map { it.type to it.amount })
        forcedSale(p.id, car, null).getOrThrow() // a paid-off car sells for half its price
        assertEquals(INGRESO to 4000.0, pending(p).single())

        // A balance of 100 cannot cover 7500, so the call fails and both the balance and the
        // instalment count stay the same.
        assertTrue(cancelDebt(poor.id).isFailure)
        assertEquals(100.0, player(poor.id).currentBalance, 0.0)
        assertEquals(listOf(15), assetsOf(poor.id).map { it.remainingInstallments })
    }

    @Test
    fun auctionPaysTheSellerItsNetGainOnceAndGivesTheBuyerTheCar() = runBlocking {
        val (seller, buyer) = startGame("Sanitario", "Artista") // each nets +1200 a month
        val (car) = give(seller, COCHE, price = 8000.0, installmentsLeft = 5) // 5 × 500 capital owed
        players.update(buyer.copy(currentBalance = 1000.0))

        // The buyer has 1000 and the car sells for 4000, so a cash auction is refused. The seller
        // keeps both the car and the balance.
        assertTrue(auction(seller.id, buyer.id, car, 4000.0, false).isFailure)
        assertEquals(10000.0, player(seller.id).currentBalance, 0.0)
        assertEquals(listOf(car), assetsOf(seller.id).map { it.id })

        auction(seller.id, buyer.id, car, 4000.0, true).getOrThrow() // first instalment 4400 / 16 = 275
        assertTrue(assetsOf(seller.id).isEmpty())
        val bought = assetsOf(buyer.id).single()
        // The buyer's car is financed at 4000 × 1.1 / 16 = 275 per instalment, with 15 instalments
        // left.
        assertEquals(listOf(COCHE, 4000.0, 15, 275.0), listOf(bought.assetType, bought.purchasePrice, bought.remainingInstallments, bought.installmentAmount))

        // The close applies the sale's entries, and each side also gets its role's monthly net of
        // 1200. The buyer is charged only the 275 first instalment.
        closeMonth(seller.game.id).getOrThrow()
        assertEquals(10000 + 4000 + 200 - 2500 + 1200.0, player(seller.id).currentBalance, 1e-6)
        assertEquals(1000 - 275 + 1200.0, player(buyer.id).currentBalance, 1e-6)
    }

    @Test
    fun forcedSaleWithoutBuyerPaysTheDebtLeftOrHalfThePriceAndRemovesTheCar() = runBlocking {
        val (p) = startGame("Artista")
        give(p, COCHE, price = 8000.0, installmentsLeft = 5)
        give(p, COCHE, price = 6000.0)

        // The car with 5 instalments left brings in the 2500 still owed, and the paid-off car
        // brings in half of its 6000.
        assetsOf(p.id).forEach { forcedSale(p.id, it.id, null).getOrThrow() }

        assertEquals(listOf(INGRESO to 2500.0, INGRESO to 3000.0), pending(p))
        assertTrue(assetsOf(p.id).isEmpty())
    }

    @Test
    fun forcedSaleToABuyerWhoCanPayChargesThemAndHandsOverTheCarFreeOfDebt() = runBlocking {
        val (seller, buyer) = startGame("Sanitario", "Artista")
        val (car) = give(seller, COCHE, price = 8000.0, installmentsLeft = 5) // sells for 2500
        players.update(buyer.copy(currentBalance = 2499.0))

        // 2499 is one short of the 2500 price, so the sale is refused, and neither the ledger nor
        // ownership changes.
        assertTrue(forcedSale(seller.id, car, buyer.id).isFailure)
        assertTrue(pending(seller).isEmpty())
        assertEquals(listOf(car), assetsOf(seller.id).map { it.id })

        players.update(buyer.copy(currentBalance = 2500.0))
        forcedSale(seller.id, car, buyer.id).getOrThrow()
        assertEquals(listOf(INGRESO to 2500.0), pending(seller))
        // The buyer's charge is pending and linked to the car. The car arrives unfinanced with no
        // instalments left, whatever the seller owed on it.
        assertEquals(listOf(Triple(GASTO, 2500.0, car)), ledger(buyer.id).filter { !it.applied }.map { Triple(it.type, it.amount, it.assetId) })
        assertEquals(listOf(Triple(car, false, 0)), assetsOf(buyer.id).map { Triple(it.id, it.isFinanced, it.remainingInstallments) })
    }

    @Test
    fun stockYieldPaysAFlatHundredPerInvestmentOnOneToFourAndCostsTwoHundredOnFiveOrSix() = runBlocking {
        val (p, none) = startGame("Artista", "Sanitario")
        // Only BOLSA counts, so the venture added next to the two stocks changes nothing.
        give(p, BOLSA, 2); give(p, EMPRENDIMIENTO)

        // A die of 4 pays 100 per stock, 2 × 100 = 200. The die of 5 on the next line costs 200
        // per stock, 2 × 200 = 400.
        stockYield(p.id, 4).getOrThrow()
        stockYield(p.id, 5).getOrThrow()
        assertTrue(stockYield(p.id, 7).isFailure)
        // A player with no stock is refused rather than given a zero entry.
        assertTrue(stockYield(none.id, 1).isFailure)

        assertEquals(listOf(INGRESO to 200.0, GASTO to 400.0), pending(p))
        assertTrue(pending(none).isEmpty())
    }

    @Test
    fun ventureYieldPaysHundredPerPipPerVentureOnOneToFourAndCostsTwoHundredEachOnFiveOrSix() = runBlocking {
        val (p, none) = startGame("Artista", "Sanitario")
        give(p, EMPRENDIMIENTO, 2); give(p, BOLSA)

        // A die of 3 pays 100 per pip per venture, 3 × 100 × 2 = 600. The die of 6 costs 200 per
        // venture, 2 × 200 = 400.
        ventureYield(p.id, 3).getOrThrow()
        ventureYield(p.id, 6).getOrThrow()
        assertTrue(ventureYield(p.id, 0).isFailure)
        assertTrue(ventureYield(none.id, 1).isFailure)

        assertEquals(listOf(INGRESO to 600.0, GASTO to 400.0), pending(p))
        assertTrue(pending(none).isEmpty())
    }

    @Test
    fun cashBusinessYieldFollowsTheVenturesAndRecordsZeroWithoutAny() = runBlocking {
        val (p, none) = startGame("Artista", "Sanitario")
        give(p, EMPRENDIMIENTO, 2)

        // The rule is the same as for ventures: a die of 4 gives 4 × 100 × 2 = 800, and a die of 5
        // costs 400.
        cashYield(p.id, 4).getOrThrow()
        cashYield(p.id, 5).getOrThrow()
        assertTrue(cashYield(p.id, 7).isFailure)
        // Unlike the other yields, a player with no venture succeeds and records an INGRESO of 0.
        cashYield(none.id, 2).getOrThrow()

        assertEquals(listOf(INGRESO to 800.0, GASTO to 400.0), pending(p))
        assertEquals(listOf(INGRESO to 0.0), pending(none))
    }

    @Test
    fun addedTransactionsArePendingInTheCurrentMonthAndCreatedOnesAreStoredAsGiven() = runBlocking {
        val (p) = startGame("Artista")
        // Closing month 1 first shows that an added entry takes the game's current month, 2, as
        // its turn.
        closeMonth(p.game.id).getOrThrow()

        addTransaction(p.id, GASTO, "Cena", 40.0).getOrThrow()
        // The transaction is stored exactly as given, including turn 7 and applied set to true.
        createTransaction(Transaction(player = player(p.id), amount = 60.0, type = INGRESO, description = "Premio", turnNumber = 7, applied = true))

        val byDescription = ledger(p.id).associateBy { it.description }
        assertEquals(listOf(GASTO, 40.0, 2, false), byDescription.getValue("Cena").let { listOf(it.type, it.amount, it.turnNumber, it.applied) })
        assertEquals(listOf(INGRESO, 60.0, 7, true), byDescription.getValue("Premio").let { listOf(it.type, it.amount, it.turnNumber, it.applied) })
    }

    @Test
    fun deletingTransactionsRemovesOnlyPendingOnesWithTheirAsset() = runBlocking {
        val (p) = startGame("Artista")
        buy(p.id, FORMACION).getOrThrow()
        addTransaction(p.id, INGRESO, "Bonus", 500.0).getOrThrow()

        // The whole ledger is passed in. The applied opening income stays, while the pending
        // training charge is removed along with its asset.
        deleteTransactions(ledger(p.id))

        assertEquals(listOf("Balance Inicial (Ahorros de partida)"), ledger(p.id).map { it.description })
        assertTrue(assetsOf(p.id).isEmpty())
    }

    @Test
    fun deletingGamesRemovesThemWithTheirPlayers() = runBlocking {
        val gone = listOf(startGame("Artista").single(), startGame("Sanitario").single())
        val kept = startGame("Artista").single()

        // Both games in the list are removed together with their players, and the third game
        // stays.
        deleteGames(gone.map { it.game })

        assertEquals(listOf(kept.game.id), games.getAllGames().first().map { it.id })
        assertTrue(gone.all { players.getPlayersByGame(it.game.id).first().isEmpty() })
    }

    @Test
    fun startingAGameWithNoRoleFailsAndCreatesNothing() = runBlocking {
        // An empty role set is rejected with IllegalArgumentException before any game row is
        // written.
        assertTrue(createGame(emptySet()).exceptionOrNull() is IllegalArgumentException)
        assertTrue(games.getAllGames().first().isEmpty())
    }
}
