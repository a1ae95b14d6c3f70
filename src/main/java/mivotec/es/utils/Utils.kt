package mivotec.es.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * Está función pone el símbolo del Euro al número en el formato numérico de España.
 * 3.0 --> 3,00 €
 */
fun Double.toEuro(): String {
    val locale = Locale.forLanguageTag("es-ES")
    val format = NumberFormat.getCurrencyInstance(locale)
    // Fixed to two decimals: 3.456 becomes 3,46 €, 3.0 stays 3,00 €.
    format.minimumFractionDigits = 2
    format.maximumFractionDigits = 2

    return format.format(this)
}
