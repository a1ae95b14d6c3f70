/*
 * Records a player's purchase of an asset and the charge for it, wrapped in a Result. It first
 * reads the player and the player's current assets. Those counts enforce per-type limits and
 * choose a tiered price. It then works out financing and checks the balance against the first
 * payment. Finally it inserts the asset and a pending expense transaction tied to the new asset
 * id.
 */
package mivotec.es.domain

import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.entity.TransactionType
import mivotec.es.data.local.repository.AssetRepository
import mivotec.es.data.local.repository.PlayerRepository
import mivotec.es.data.local.repository.TransactionRepository
import mivotec.es.ui.model.Asset
import mivotec.es.ui.model.Transaction

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class BuyAssetUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val getPlayerByIdUC: GetPlayerByIdUC
) {
    /**
     * Every require or throw inside runCatching becomes a failed Result. All checks run before
     * either insert, so a rejected purchase writes nothing.
     */
    suspend operator fun invoke(
        playerId: Long,
        assetType: AssetType,
        isFinanced: Boolean = false,
        diceValue: Int? = null,
        customPrice: Double? = null
    ): Result<Unit> = runCatching {
        val player = getPlayerByIdUC(playerId).first()
        val currentMonth = player.game.currentMonth

        // Only the first emission of each flow is read. Counts include assets already bought, so
        // the next purchase is index count.
        val assets = assetRepository.getAssetsByPlayer(playerId).first()
        val cochesCount = assets.count { it.assetType == AssetType.COCHE }
        val cocheEmpresaCount = assets.count { it.assetType == AssetType.COCHE_EMPRESA }
        val emprendimientosCount = assets.count { it.assetType == AssetType.EMPRENDIMIENTO }
        val formacionCount = assets.count { it.assetType == AssetType.FORMACION }
        val inmobiliariaCount = assets.count { it.assetType == AssetType.INMOBILIARIA }

        // Validaciones de cantidad según reglas del juego
        when (assetType) {
            // With two coches already owned, the count is 2 and the purchase fails.
            AssetType.COCHE -> require(cochesCount < 2) { "Máximo 2 coches comprados." }
            AssetType.COCHE_EMPRESA -> require(cocheEmpresaCount < 1) { "Ya tienes un coche de empresa." }
            AssetType.EMPRENDIMIENTO -> require(emprendimientosCount < 4) { "Máximo 4 emprendimientos." }
            else -> {}
        }

        // A customPrice skips the price table but not the quantity limits above. For example, a
        // second EMPRENDIMIENTO has a count of 1 and costs 2500.
        val price = customPrice ?: when (assetType) {
            AssetType.COCHE_EMPRESA -> 0.0
            AssetType.COCHE -> if (cochesCount == 0) 8000.0 else 6000.0
            AssetType.FORMACION -> when (formacionCount) {
                0 -> 300.0
                1 -> 500.0
                else -> 700.0
            }
            AssetType.EMPRENDIMIENTO -> when (emprendimientosCount) {
                0 -> 3000.0
                1 -> 2500.0
                2 -> 2000.0
                else -> 1500.0
            }
            AssetType.INMOBILIARIA -> when (inmobiliariaCount) {
                0 -> 18000.0
                1 -> 21000.0
                else -> 24000.0
            }
            AssetType.INMOBILIARIA_ANILLO_3 -> 18000.0
            // The dice must be 1 to 6. A roll of 3 gives 3*100+400 = 700.
            AssetType.BOLSA -> {
                require(diceValue != null && diceValue in 1..6)
                (diceValue * 100.0) + 400.0
            }
            AssetType.EMPLEADO -> 0.0
            AssetType.PROMOCION -> 0.0
        }

        // Types not listed here get 1 month even when financed. They are then charged 110% up
        // front with no installments left.
        val totalMonths = if (isFinanced) {
            when (assetType) {
                AssetType.COCHE -> 16
                AssetType.EMPRENDIMIENTO -> 10
                AssetType.INMOBILIARIA, AssetType.INMOBILIARIA_ANILLO_3 -> 30
                else -> 1
            }
        } else 1

        // A 10% surcharge is spread evenly over the months. A financed first coche costs
        // 8000*1.10/16 = 550 per month.
        val actualPrice = if (isFinanced) (price * 1.10) / totalMonths else price

        // These types never charge at purchase, so the balance check is skipped for them.
        val initialAmount = if (assetType == AssetType.COCHE_EMPRESA || assetType == AssetType.EMPLEADO || assetType == AssetType.PROMOCION) 0.0 else actualPrice
        if (player.currentBalance < initialAmount && initialAmount > 0) {
            throw IllegalArgumentException("Saldo insuficiente para el pago de ${initialAmount.toInt()}€.")
        }

        // purchasePrice keeps the base price without the surcharge. One installment is paid now,
        // so totalMonths-1 remain.
        val asset = Asset(
            playerId = playerId,
            assetType = assetType,
            purchasePrice = price,
            isFinanced = isFinanced,
            remainingInstallments = if (isFinanced) totalMonths - 1 else 0,
            installmentAmount = if (isFinanced) actualPrice else 0.0
        )

        val assetId = assetRepository.insert(asset)

        val description = getAssetDescription(assetType, isFinanced, diceValue, totalMonths)
        
        // The balance is not changed here. The GASTO is stored with applied=false for the current
        // month, linked to the inserted asset id.
        transactionRepository.insert(
            Transaction(
                player = player,
                assetId = assetId,
                amount = initialAmount,
                type = TransactionType.GASTO,
                description = description,
                turnNumber = currentMonth,
                applied = false
            )
        )
    }

    private fun getAssetDescription(type: AssetType, financed: Boolean, dice: Int?, total: Int): String {
        val base = when (type) {
            AssetType.BOLSA -> "Inversión (Dado: $dice)"
            AssetType.COCHE -> "Compra coche"
            AssetType.COCHE_EMPRESA -> "Coche de empresa"
            AssetType.FORMACION -> "Compra formación"
            AssetType.EMPRENDIMIENTO -> "Inversión emprendimiento"
            AssetType.INMOBILIARIA -> "Inversión inmobiliaria"
            AssetType.INMOBILIARIA_ANILLO_3 -> "Inversión inmobiliaria (Anillo 3)"
            AssetType.EMPLEADO -> "Contratación de empleado"
            AssetType.PROMOCION -> "Promoción laboral"
        }
        // Financed purchases are labelled as the first installment, for example "Compra coche
        // (Cuota 1/16)".
        return if (financed) "$base (Cuota 1/$total)" else base
    }
}
