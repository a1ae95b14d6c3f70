/*
 * Checks selling JUGADOR 1's car to JUGADOR 2, either by auction (paid at once or financed by the
 * buyer) or by forced sale (with and without enough buyer balance). Each test first buys the car
 * on the Artista's Invertir screen. Sale proceeds and charges land either at once or when
 * closeMonth settles pending items, and the expected balances show which.
 */
package mivotec.es.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import mivotec.es.utils.toEuro
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

// JUGADOR 1 (Artista) owns the car; JUGADOR 2 (Sanitario) buys it.
@Config(qualifiers = NARROW)
class SubastaVentaUiTest : AppUiTest() {
    @Before
    fun open() {
        startGame("Artista", "Sanitario")
        openInvertir("Artista")
    }

    /**
     * Waits for Coches: 1, so the sale starts with the car owned.
     */
    private fun buyCar(financed: Boolean, price: String) {
        scrollTap(if (financed) "Coche financiado" else "Coche al contado")
        enter(price)
        node("Coches: 1")
    }

    @Test
    fun subastaAlContado() {
        buyCar(financed = false, price = "8000")
        scrollTap("Subastar")
        node("Coche comprado por ${8_000.0.toEuro()}")
        click("Jugador 2 · Sanitario")
        enter("5000")
        // the seller gets the price and a 200 € bonus at once, the buyer pays the price at once
        node("Coches: 0")
        // The seller's own 8,000 purchase is still pending, so the saldo is 10000 + 5000 + 200 =
        // 15,200; the buyer is left with 10000 - 5000.
        waitBalance(15_200.0)
        click("Panel")
        waitBalance(5_000.0)
        openInvertir("Sanitario")
        node("Coches: 1")
    }

    @Test
    fun subastaConFinanciacionDelComprador() {
        buyCar(financed = true, price = "1600")
        scrollTap("Subastar")
        click("Comprador financiado")
        click("Jugador 2 · Sanitario")
        enter("3000")
        // the seller's 15 pending instalments (15 * 1600 / 16) are cancelled out of the price
        node("Coches: 0")
        // 11,700 = 10000 + 3000 price + 200 bonus - 1500 still owed.
        waitBalance(10_000.0 + 3_000 + 200 - 1_500)
        click("Panel")
        // the buyer pays the first of 16 instalments of 3000 * 1.1 and owes the other 15
        waitBalance(10_000.0 - 206.25)
        app.waitUntil(20_000) {
            app.onAllNodes(hasText("JUGADOR 2") and hasText("Deuda pendiente")).fetchSemanticsNodes().isNotEmpty()
        }
        openInvertir("Sanitario")
        node("Coches: 1")
    }

    @Test
    fun ventaObligatoriaAUnComprador() {
        buyCar(financed = false, price = "8000")
        scrollTap("Venta obligatoria")
        // For a car bought for 8,000 cash, the forced sale price shows as 4,000.
        node("Precio de venta: ${4_000.0.toEuro()}")
        click("Jugador 2 · Sanitario")
        click("Confirmar")
        node("Coches: 0")
        click("Panel")
        openInvertir("Sanitario")
        node("Coches: 1")
        // both sides are charged when the month closes: 10000 - 8000 + 4000 and 10000 - 4000, plus 1200 each
        closeMonth()
        waitBalance(7_200.0)
        // Two nodes showing 7,200 means each player's card shows it.
        app.onAllNodesWithText(7_200.0.toEuro()).assertCountEquals(2)
    }

    @Test
    fun ventaObligatoriaSinSaldoDelComprador() {
        buyCar(financed = true, price = "16000")
        scrollTap("Venta obligatoria")
        // a financed car sells for its 15 pending instalments of 16000 / 16
        node("Precio de venta: ${15_000.0.toEuro()}")
        click("Jugador 2 · Sanitario")
        click("Confirmar")
        // 15,000 is more than the buyer's 10,000, so the sale is refused and Volver leaves the car
        // with the seller.
        node("El jugador Sanitario no tiene saldo suficiente (15000€).")
        clickIcon("Volver")
        node("Coches: 1")
        // the seller is not paid: only the first instalment (16000 * 1.1 / 16) is charged
        closeMonth()
        waitBalance(10_000.0 - 1_100 + 1_200)
    }
}
