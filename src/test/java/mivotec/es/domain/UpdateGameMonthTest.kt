/*
 * Tests UpdateGameMonthUC, which closes a game's month. It applies pending entries and marks them,
 * charges each player's fixed expenses, pays payroll, charges the next numbered instalment on
 * financed assets, pays rent on rentals and moves the month counter on. Each test closes one or
 * two months and compares balances with sums built from the role figures given in the comments.
 */
package mivotec.es.domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mivotec.es.data.local.entity.AssetType.EMPLEADO
import mivotec.es.data.local.entity.AssetType.EMPRENDIMIENTO
import mivotec.es.data.local.entity.AssetType.FORMACION
import mivotec.es.data.local.entity.AssetType.INMOBILIARIA
import mivotec.es.data.local.entity.AssetType.INMOBILIARIA_ANILLO_3
import mivotec.es.data.local.entity.AssetType.COCHE
import mivotec.es.data.local.entity.AssetType.PROMOCION
import mivotec.es.data.local.entity.PlayerStatusType.Contratado
import mivotec.es.data.local.entity.PlayerStatusType.Desempleado
import mivotec.es.data.local.entity.TransactionType.GASTO
import mivotec.es.data.local.entity.TransactionType.INGRESO
import mivotec.es.ui.model.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UpdateGameMonthTest : DomainFixture() {

    @Test
    fun closingAppliesPendingTransactionsOnceChargesFixedExpensesPaysPayrollAndAdvancesTheMonth() = runBlocking {
        val (p) = startGame("Artista") // income 1500, fixed expenses 300
        addTransaction(p.id, INGRESO, "Bonus", 500.0).getOrThrow()
        addTransaction(p.id, GASTO, "Cena", 100.0).getOrThrow()

        // The balance after the first close is 10000 + 500 − 100 − 300 + 1500 = 11600.
        closeMonth(p.game.id).getOrThrow()
        assertEquals(10000 + 500 - 100 - 300 + 1500.0, player(p.id).currentBalance, 0.0)
        // Bonus and Cena were already applied, so the second close adds only expenses and payroll:
        // 11600 − 300 + 1500 = 12800.
        closeMonth(p.game.id).getOrThrow()
        assertEquals(11600 - 300 + 1500.0, player(p.id).currentBalance, 0.0)

        assertEquals(3, games.getGameById(p.game.id).first().currentMonth)
        assertTrue(ledger(p.id).all { it.applied })
        // The fixed expenses and payroll for month 2 carry the closed month's number in their
        // descriptions.
        assertEquals(
            setOf(Triple("Gastos Fijos (Mes 2)", GASTO, 300.0), Triple("Nómina (Mes 2)", INGRESO, 1500.0)),
            ledger(p.id).filter { it.turnNumber == 2 }.map { Triple(it.description, it.type, it.amount) }.toSet()
        )
    }

    @Test
    fun financedAssetsPayANumberedInstalmentEachLaterMonth() = runBlocking {
        val (p) = startGame("Emprendedor") // income 2500, fixed expenses 1300
        for (type in listOf(COCHE, EMPRENDIMIENTO, INMOBILIARIA)) buy(p.id, type, isFinanced = true).getOrThrow()

        closeMonth(p.game.id).getOrThrow() // only the first instalments charged at purchase
        val afterFirst = player(p.id).currentBalance
        assertEquals(10000 - 550 - 330 - 660 - 1300 + 2500.0, afterFirst, 1e-6)
        // The second close writes instalment 2 of each asset, named with its asset kind and count.
        // It also lowers each count by one: 15 to 14, 9 to 8, and 29 to 28.
        closeMonth(p.game.id).getOrThrow()

        assertEquals(
            setOf("Cuota Coche 2/16 (Mes 2)" to 550.0, "Cuota Emprendimiento 2/10 (Mes 2)" to 330.0, "Cuota Vivienda 2/30 (Mes 2)" to 660.0),
            ledger(p.id).filter { it.turnNumber == 2 && it.assetId != null && it.type == GASTO }.map { it.description to it.amount.cents() }.toSet()
        )
        assertEquals(listOf(14, 8, 28), assetsOf(p.id).sortedBy { it.id }.map { it.remainingInstallments })
        assertEquals(afterFirst - 550 - 330 - 660 - 1300 + 2500, player(p.id).currentBalance, 1e-6)
    }

    @Test
    fun ringThreeRentIsNetWhileAnInstalmentIsDueAndFullOtherwise() = runBlocking {
        val (p) = startGame("Artista")
        players.update(p.copy(currentBalance = 30000.0))
        buy(p.id, INMOBILIARIA_ANILLO_3, isFinanced = true).getOrThrow() // 660 now, 29 left
        buy(p.id, INMOBILIARIA_ANILLO_3).getOrThrow()

        // Two closes run here. Month 1 pays 800 rent on each property. Month 2 pays 800 on the
        // cash property and 800 − 660 = 140 on the financed one, folding the instalment into the
        // rent rather than writing a Cuota entry.
        repeat(2) { closeMonth(p.game.id).getOrThrow() }

        // Month 1: the first instalment was paid at purchase, so both collect the full rent.
        assertEquals(
            listOf("Alquiler (Mes 1)" to 800.0, "Alquiler (Mes 1)" to 800.0, "Alquiler (Mes 2)" to 800.0, "Alquiler (Neto hipoteca) (Mes 2)" to 140.0),
            ledger(p.id).filter { it.type == INGRESO && it.assetId != null }.map { it.description to it.amount }.sortedBy { it.first }
        )
        assertTrue(ledger(p.id).none { it.description.startsWith("Cuota") })
        assertEquals(listOf(28, 0), assetsOf(p.id).sortedBy { it.id }.map { it.remainingInstallments })
        // The balance starts at 30000, loses the 660 first instalment and the 18000 cash price,
        // and gains two months of 1200 net payroll plus 1600 and 940 of rent, giving 16280.
        assertEquals(30000 - 660 - 18000 + 2 * 1200 + 1600 + 940.0, player(p.id).currentBalance, 1e-6)
    }

    @Test
    fun payrollAppliesStatusCutsFormationStepsPromotionsAndEmployeeBenefit() = runBlocking {
        val (e, a, s, r) = startGame("Emprendedor", "Autónomo", "Sanitario", "Artista")
        // Statuses are set before the close so that month-1 payroll uses them.
        players.update(e.copy(status = Desempleado))
        players.update(a.copy(status = Contratado))
        give(a, FORMACION)
        give(s, FORMACION, 2); give(s, PROMOCION, 2)
        give(r, FORMACION, 4); give(r, EMPLEADO, 2)

        // A single close covers all four cases.
        closeMonth(e.game.id).getOrThrow()

        // Only month-1 INGRESO entries are kept, keyed by description, which leaves out the
        // opening income at turn 0. They are compared as a set, so order does not matter.
        suspend fun income(p: Player) = ledger(p.id).filter { it.type == INGRESO && it.turnNumber == 1 }.map { it.description to it.amount }.toSet()
        assertEquals(setOf("Nómina (Mes 1)" to 2000.0), income(e)) // 2500 − 500
        assertEquals(setOf("Nómina (Mes 1)" to 2050.0), income(a)) // 2200 − 200 + 50
        assertEquals(setOf("Nómina (Mes 1)" to 2350.0), income(s)) // 2000 + 150 + 2 × 100
        // The employee benefit is 100 for two employees, and it is written as its own entry next
        // to the payroll.
        assertEquals(setOf("Nómina (Mes 1)" to 1700.0, "Beneficio por empleados (2) (Mes 1)" to 100.0), income(r)) // 1500 + 200
    }
}
