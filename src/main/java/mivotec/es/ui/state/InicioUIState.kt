package mivotec.es.ui.state

import mivotec.es.ui.model.Role

/**
 * Estado de interfaz para la pantalla principal.
 */
data class InicioUIState(
    val isLoadingRoles: Boolean = false,
    val isCreatingGame: Boolean = false,
    val roles: List<Role> = emptyList(),
    val errorMessage: String? = null,
)
