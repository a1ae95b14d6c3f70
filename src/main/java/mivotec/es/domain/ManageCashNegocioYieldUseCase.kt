/*
 * Inserts one pending transaction for a die roll on a player's EMPRENDIMIENTO assets. The player
 * and one snapshot of their assets are each read once. An amount is derived from the roll and the
 * asset count, then stored unapplied for the game's current month.
 */
package mivotec.es.domain

import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Transaction
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.first

class ManageCashNegocioYieldUseCase @Inject constructor(
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val getPlayerByIdUC: GetPlayerByIdUC
) {
    /**
     * runCatching turns a failed require or a repository error into a failed Result instead of
     * throwing.
     */
    suspend operator fun invoke(playerId: Long, diceValue: Int): Result<Unit> = runCatching {
        require(diceValue in 1..6) { "El valor del dado debe estar entre 1 y 6" }
        val player = getPlayerByIdUC(playerId).first()
        val currentMonth = player.game.currentMonth
        val negocioCount = assetRepository.getAssetsByPlayer(playerId).first()
            .count { it.assetType == AssetType.EMPRENDIMIENTO }
        val isSuccess = diceValue in 1..4
        // Rolls 1–4 earn roll × 100 per asset, so a 3 with 2 assets gives 600. Rolls of 5 or 6
        // lose 200 per asset, giving −400 for 2. With no assets the amount is 0, which is stored
        // as INGRESO.
        val cambio = if (isSuccess) diceValue * 100.0 * negocioCount else -200.0 * negocioCount
        val transactionType = if (cambio >= 0) TransactionType.INGRESO else TransactionType.GASTO
        val resultado = if (isSuccess) "Éxito" else "Pérdida"
        val descripcion = "Negocio - $resultado (Rendimiento) (Dado: $diceValue)"
        // The sign is carried by the transaction type, so the amount is saved as its absolute
        // value.
        transactionRepository.insert(
            Transaction(
                player = player,
                amount = abs(cambio),
                type = transactionType,
                description = descripcion,
                turnNumber = currentMonth,
                applied = false
            )
        )
    }
}
