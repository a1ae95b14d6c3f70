package mivotec.es.ui.state

import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Player

/**
 * Estado de la UI para AdquisicionesScreen
 */
data class AdquisicionesUIState(
    // Estado general
    val isLoading: Boolean = false,
    val player: Player? = null,
    val currentBalance: Double = 0.0,
    
    // Contadores por familia
    val formacionCount: Int = 0,
    val cocheCount: Int = 0,
    val inmobiliariaCount: Int = 0,
    val emprendimientoCount: Int = 0,
    val hiredEmployeesCount: Int = 0,
    val bolsaCount: Int = 0,
    val inmobiliariaAnillo3Count: Int = 0,
    
    // Assets por familia
    val carAssets: List<Asset> = emptyList(),
    val inmobiliariaAssets: List<Asset> = emptyList(),
    val emprendimientoAssets: List<Asset> = emptyList(),
    val inmobiliariaAnillo3Assets: List<Asset> = emptyList(),
    
    // Jugadores parados
    val unemployedPlayers: List<Player> = emptyList(),
    
    // Error
    val errorMessage: String? = null
)
