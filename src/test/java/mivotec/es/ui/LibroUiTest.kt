/*
 * Checks the Emprendedor's Libro screen. It covers the rows and totals after the first month, the
 * income and expense filter, adding and deleting a transaction, promotion and unemployment, and
 * hiring unemployed players. Rows added in month 1 stay Pendiente until the month closes, so the
 * tests that need payroll and fixed-expense rows call Actualizar mes first.
 */
package mivotec.es.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class LibroUiTest : AppUiTest() {
    /**
     * Fills in the new transaction form as an expense and saves it; waiting for the Libro header
     * confirms the form has closed.
     */
    private fun addTransaction(amount: String, description: String) {
        click("Añadir transacción")
        node("Cantidad").performTextInput(amount)
        node("Descripción").performTextInput(description)
        click("GASTO")
        click("Guardar")
        node("Libro · Emprendedor")
    }

    @Test
    fun libroListsThePlayersTransactionsAndTheAppliedTotals() {
        startGame()
        click("Actualizar mes")
        node("Mes 2")
        openLibro("Emprendedor")
        node("Balance Inicial (Ahorros de partida)")
        node("Nómina (Mes 1)")
        node("Gastos Fijos (Mes 1)")
        // A partial match, since the total sits inside a longer text.
        node("12.500,00", exact = false)
        // The fixed expenses' row and the expense total.
        app.onAllNodesWithText("1.300,00", substring = true).assertCountEquals(2)
    }

    /** The ledger's filter chip; the KPI strip's labels are the same words, but not clickable. */
    private fun filter(label: String) =
        app.onNode(hasText(label) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun theLedgerFilterListsOnlyIncomesOrOnlyExpenses() {
        startGame()
        click("Actualizar mes")
        node("Mes 2")
        openLibro("Emprendedor")
        filter("Gastos")
        node("Gastos Fijos (Mes 1)")
        // gone waits until the row has left, rather than checking only once.
        gone("Nómina (Mes 1)")
        filter("Ingresos")
        node("Nómina (Mes 1)")
        gone("Gastos Fijos (Mes 1)")
        filter("Todos")
        node("Nómina (Mes 1)")
        node("Gastos Fijos (Mes 1)")
    }

    @Test
    fun addTransactionSavesAnAmountAndDescriptionOrRefusesAnEmptyAmount() {
        startGame()
        openLibro("Emprendedor")
        click("Añadir transacción")
        // Saving with no amount shows an error; back() then closes the form before a valid entry
        // is made.
        click("Guardar")
        node("Ingrese un monto válido")
        back()
        addTransaction("250", "Cena")
        node("Cena")
        node("Mes 1 · GASTO · Pendiente")
    }

    @Test
    fun chosenPendingTransactionsAreDeleted() {
        startGame()
        openLibro("Emprendedor")
        addTransaction("40", "Taxi")
        // Clicking a pending row selects it and shows the selection count.
        click("Taxi")
        node("1 seleccionada(s)")
        click("Eliminar")
        gone("Taxi")
        node("Balance Inicial (Ahorros de partida)")
    }

    @Test
    fun promotingAddsAPromotionAndBecomingUnemployedRemovesThem() {
        startGame()
        openLibro("Emprendedor")
        click("Promocionar")
        node("Promoción laboral")
        click("Desempleado")
        node("Estado actualizado. Se han perdido las promociones acumuladas.")
        gone("Promoción laboral")
    }

    @Test
    fun contratacionFromLibroHiresTheChosenUnemployedPlayers() {
        startGame()
        openLibro("Artista")
        // The Artista becomes unemployed first, so the Emprendedor has someone to hire.
        click("Desempleado")
        node("Estado actualizado", exact = false)
        back()
        openLibro("Emprendedor")
        click("Contratar jugadores")
        node("Contratación")
        click("Jugador 2 · Artista")
        click("Contratar")
        node("Libro · Emprendedor")
        // Once the only unemployed player is hired, the list heading goes away.
        gone("Jugadores desempleados")
    }
}
