/*
 * Drives JUGADOR 1 (Artista) through each purchase and extra income on the Invertir screen of a
 * two-player game. Each test checks the confirmation message and the owned counter at once, and
 * the balance only after closeMonth. Every expected balance is 10,000 starting savings, plus the
 * month's net 1,200, plus the item's own terms. waitBalance passes as soon as any node shows that
 * amount in the app's euro format. The NARROW width keeps the price and die dialogs from stalling
 * Compose.
 */
package mivotec.es.ui

import androidx.compose.ui.test.onNodeWithText
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

// Purchases and incomes are pending until "Actualizar mes"; the closed month shows them in the balance.
@Config(qualifiers = NARROW)
class AdquisicionesUiTest : AppUiTest() {
    /**
     * Runs before every test, so each one starts on the Artista's Invertir screen of a fresh game,
     * with Sanitario as the second player.
     */
    @Before
    fun open() {
        startGame("Artista", "Sanitario")
        openInvertir("Artista")
    }

    @Test
    fun formacion() {
        scrollTap("Comprar Formación")
        node("¡Formación adquirida!")
        node("Formación: 1")
        closeMonth()
        waitBalance(10_000.0 - 300 + 1_200 + 50)
    }

    @Test
    fun cocheAlContadoYFinanciado() {
        scrollTap("Coche al contado")
        // The 5,000 cash price is charged in full at close, next to the financed car's first
        // instalment.
        enter("5000")
        node("¡Coche adquirido por 5000€!")
        scrollTap("Coche financiado")
        enter("1600")
        node("¡Coche financiado por 1600€!")
        node("Coches: 2")
        // the first of 16 instalments (1600 * 1.1 / 16) is the only one charged in the month of purchase
        closeMonth()
        waitBalance(10_000.0 - 5_000 - 110 + 1_200)
    }

    @Test
    fun casaFinanciada() {
        scrollTap("Casa financiada")
        enter("30000")
        node("¡Casa financiada por 30000€!")
        node("Casas: 1")
        closeMonth()
        // The 1,100 charged in the month equals 30000 * 1.1 / 30, the same shape as the financed
        // investment's first instalment further down.
        waitBalance(10_000.0 - 1_100 + 1_200)
    }

    @Test
    fun compraRechazadaPorSaldo() {
        scrollTap("Casa al contado")
        // 12,000 is more than the 10,000 starting balance, so the purchase is refused and the
        // counter stays at 0.
        enter("12000")
        node("Saldo insuficiente para el pago de 12000€.")
        node("Casas: 0")
    }

    @Test
    fun inversionInmobiliariaAnillo3() {
        scrollTap("Inversión financiada")
        node("¡Inversión inmobiliaria financiada!")
        node("Inversiones inmobiliarias: 1")
        // the first of 30 instalments (18000 * 1.1 / 30) is paid at purchase, so the month credits the full rent
        closeMonth()
        waitBalance(10_000.0 - 660 + 800 + 1_200)
    }

    @Test
    fun emprendimientoYSusRendimientos() {
        scrollTap("Emprendimiento al contado")
        node("¡Emprendimiento adquirido!")
        node("Emprendimientos: 1")
        scrollTap("Rendimiento Emprendimiento")
        // The values typed after the two Rendimiento taps are die results. closeMonth settles the
        // purchase and both returns together.
        enter("3")
        node("¡Rendimiento de emprendimiento registrado!")
        scrollTap("Rendimiento CASH")
        enter("5")
        node("¡Operación CASH Negocio registrada!")
        closeMonth()
        waitBalance(10_000.0 - 3_000 + 300 - 200 + 1_200)
    }

    @Test
    fun contratarDesempleado() {
        // Sanitario must be unemployed before the Artista can hire it, so the test goes through
        // its Libro first.
        click("Panel")
        openLibro("Sanitario")
        click("Desempleado")
        node("Estado actualizado. Se han perdido las promociones acumuladas.")
        click("Panel")
        openInvertir("Artista")
        scrollTap("Contratar")
        click("Jugador 2 · Sanitario")
        node("¡Has contratado a Sanitario!")
        node("Empleados: 1")
        // the employer earns 50 € per employee, the hired player's payroll drops by 200 €
        closeMonth()
        // Both balances are on the Panel at once: 11,250 for the employer and 11,000 for the hired
        // player.
        waitBalance(10_000.0 + 1_200 + 50)
        waitBalance(10_000.0 + 1_000)
    }

    @Test
    fun bolsaYSuRendimiento() {
        scrollTap("Comprar Bolsa")
        // The value typed is the die result this purchase uses; the closed month takes 600 for it
        // and 200 for the return rolled at 5.
        enter("2")
        node("¡Inversión realizada!")
        node("Bolsa: 1")
        scrollTap("Rendimiento Bolsa")
        enter("5")
        node("¡Rendimiento de inversión registrado!")
        closeMonth()
        waitBalance(10_000.0 - 600 - 200 + 1_200)
    }

    @Test
    fun regularizarHacienda() {
        scrollTap("Regularizar Hacienda")
        node("Regularización registrada (-300€)")
        closeMonth()
        waitBalance(10_000.0 - 300 + 1_200)
    }

    @Test
    fun bonus() {
        scrollTap("Bonus")
        node("Bonus registrado (+500€)")
        closeMonth()
        waitBalance(10_000.0 + 500 + 1_200)
    }

    @Test
    fun ahorrosExtra() {
        scrollTap("Ahorros extra")
        node("Ahorro (+50.00€)")
        closeMonth()
        waitBalance(10_000.0 + 50 + 1_200)
    }

    @Test
    fun horasExtra() {
        scrollTap("Horas extra")
        enter("75")
        node("Horas extra (+75.0€)")
        closeMonth()
        waitBalance(10_000.0 + 75 + 1_200)
    }
}
