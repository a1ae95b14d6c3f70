package mivotec.es.ui.state

import mivotec.es.data.local.entity.TransactionType
import mivotec.es.ui.model.Player

/**
 * Estado de la UI para AddTransactionScreen
 * Contiene toda la información necesaria para crear una transacción
 */
data class AddTransactionUIState(
    val isLoading: Boolean = false,
    val player: Player? = null,
    val amount: String = "",
    val description: String = "",
    val selectedTypeIndex: Int = 0, // 0 = Ingreso, 1 = Gasto
    val turnNumber: Int = 1, // Por defecto turno 1
    val transactionTypes: List<TransactionType> = listOf(TransactionType.INGRESO, TransactionType.GASTO),
    val errorMessage: String? = null
)
