/*
 * Drives BuyAssetUseCase through DomainFixture and checks prices, financing and refusals against
 * what ends up in the asset table and the ledger. A purchase never changes the balance at once.
 * Every charge is written as a pending GASTO linked to its asset, so these tests read the ledger
 * rather than the balance.
 */
package mivotec.es.domain

import kotlinx.coroutines.runBlocking
import mivotec.es.data.local.entity.AssetType.BOLSA
import mivotec.es.data.local.entity.AssetType.COCHE
import mivotec.es.data.local.entity.AssetType.COCHE_EMPRESA
import mivotec.es.data.local.entity.AssetType.EMPLEADO
import mivotec.es.data.local.entity.AssetType.EMPRENDIMIENTO
import mivotec.es.data.local.entity.AssetType.FORMACION
import mivotec.es.data.local.entity.AssetType.INMOBILIARIA
import mivotec.es.data.local.entity.AssetType.INMOBILIARIA_ANILLO_3
import mivotec.es.data.local.entity.AssetType.PROMOCION
import mivotec.es.data.local.entity.TransactionType.GASTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BuyAssetTest : DomainFixture() {

    @Test
    fun cashPricesDependOnHowManyAreOwnedAndAreChargedAsPendingExpenses() = runBlocking {
        val (p) = startGame("Artista")
        // A balance of 30000 covers every cash price below, so no purchase is refused. Each price
        // then depends only on how many of that type were bought before it.
        players.update(p.copy(currentBalance = 30000.0))
        val types = listOf(COCHE, COCHE) + List(4) { FORMACION } + List(4) { EMPRENDIMIENTO } + List(3) { INMOBILIARIA } +
            listOf(INMOBILIARIA_ANILLO_3, INMOBILIARIA_ANILLO_3, COCHE_EMPRESA, EMPLEADO, PROMOCION)
        types.forEach { buy(p.id, it).getOrThrow() }
        buy(p.id, BOLSA, diceValue = 3).getOrThrow()

        // Read this list alongside types. The second car costs 6000, and the training steps cost
        // 300, 500, 700 and 700. Ventures drop by 500 each, property rises by 3000 each, and
        // ring-three property stays flat. The company car, employee and promotion are free, and
        // stock costs 700 on a die of 3.
        val prices = listOf(8000, 6000, 300, 500, 700, 700, 3000, 2500, 2000, 1500, 18000, 21000, 24000, 18000, 18000, 0, 0, 0, 700).map { it.toDouble() }
        val bought = assetsOf(p.id).sortedBy { it.id }
        assertEquals(prices, bought.map { it.purchasePrice })
        val charges = ledger(p.id).filter { it.assetId != null }.sortedBy { it.id }
        assertEquals(bought.map { it.id to it.purchasePrice }, charges.map { it.assetId to it.amount })
        assertTrue(charges.all { it.type == GASTO && !it.applied })
        assertEquals(30000.0, player(p.id).currentBalance, 0.0) // charged when the month closes
    }

    @Test
    fun financingAddsTenPercentSplitIntoInstalmentsAndChargesTheFirstNow() = runBlocking {
        val (p) = startGame("Artista")
        // INMOBILIARIA costs 18000, more than the 10000 balance, yet it is accepted when financed.
        for (type in listOf(COCHE, EMPRENDIMIENTO, INMOBILIARIA, INMOBILIARIA_ANILLO_3)) buy(p.id, type, isFinanced = true).getOrThrow()

        val bought = assetsOf(p.id).sortedBy { it.id }
        assertEquals(listOf(8000.0, 3000.0, 18000.0, 18000.0), bought.map { it.purchasePrice })
        assertEquals(listOf(15, 9, 29, 29), bought.map { it.remainingInstallments })
        // Each instalment is the price plus ten percent, divided by the instalment count: 8000 ×
        // 1.1 / 16 = 550, 3000 × 1.1 / 10 = 330, and 18000 × 1.1 / 30 = 660. The count left is one
        // less than the total because the first instalment is charged now.
        assertEquals(listOf(550.0, 330.0, 660.0, 660.0), bought.map { it.installmentAmount.cents() })
        val firsts = ledger(p.id).filter { it.assetId != null }.sortedBy { it.id }
        assertEquals(bought.map { Triple(it.id, it.installmentAmount, false) }, firsts.map { Triple(it.assetId, it.amount, it.applied) })
        assertEquals(
            listOf("Compra coche (Cuota 1/16)", "Inversión emprendimiento (Cuota 1/10)", "Inversión inmobiliaria (Cuota 1/30)", "Inversión inmobiliaria (Anillo 3) (Cuota 1/30)"),
            firsts.map { it.description }
        )
    }

    @Test
    fun refusesPurchasesOverTheLimitsWithoutFundsOrWithoutAValidDie() = runBlocking {
        val (p) = startGame("Artista") // balance 10000
        // give inserts assets straight into the table without any charge, so each limit is reached
        // without touching the balance or the ledger.
        give(p, COCHE, 2); give(p, COCHE_EMPRESA); give(p, EMPRENDIMIENTO, 4)

        val refused = listOf(buy(p.id, COCHE), buy(p.id, COCHE_EMPRESA), buy(p.id, EMPRENDIMIENTO), buy(p.id, INMOBILIARIA))
        assertEquals(
            listOf("Máximo 2 coches comprados.", "Ya tienes un coche de empresa.", "Máximo 4 emprendimientos.", "Saldo insuficiente para el pago de 18000€."),
            refused.map { it.exceptionOrNull()?.message }
        )
        // Stock needs a die value, so both a missing die and a die of 7 are refused.
        assertTrue(buy(p.id, BOLSA).isFailure)
        assertTrue(buy(p.id, BOLSA, diceValue = 7).isFailure)
        assertEquals(7, assetsOf(p.id).size)
        // The ledger holds only the opening income, because none of the refused purchases wrote
        // anything.
        assertEquals(1, ledger(p.id).size)
    }
}
