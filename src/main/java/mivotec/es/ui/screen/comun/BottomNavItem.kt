/*
 * Bottom navigation entries, each holding the label text it shows.
 */
package mivotec.es.ui.screen.comun

enum class BottomNavItem(val label: String) {
    INICIO("Inicio"),
    PANEL("Panel"),
    LIBRO("Libro"),
    INVERTIR("Invertir"),
    PARTIDAS("Partidas")
}
