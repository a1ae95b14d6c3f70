package mivotec.es.ui.state

/**
 * Filtro de partidas por estado
 */
enum class GameStatusFilter(val label: String) {
    /**
     * Ordinals follow this declaration order, so reordering changes any ordinal-based lookup.
     */
    TODAS("Todas"),
    ACTIVAS("Activas"),
    FINALIZADAS("Finalizadas")
}
