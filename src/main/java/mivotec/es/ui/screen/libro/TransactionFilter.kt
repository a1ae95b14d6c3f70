/*
 * Transaction filter options, each carrying its Spanish display label.
 */
package mivotec.es.ui.screen.libro

enum class TransactionFilter(val label: String) {
    TODOS("Todos"),
    INGRESOS("Ingresos"),
    GASTOS("Gastos")
}
