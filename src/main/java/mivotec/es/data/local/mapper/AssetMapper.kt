package mivotec.es.data.local.mapper

import mivotec.es.data.local.entity.AssetEntity
import mivotec.es.ui.model.Asset

/**
 * Convierte un AssetEntity (Room) a un modelo Asset para la capa de presentación.
 */
fun AssetEntity.toModel(): Asset = Asset(
    id = id,
    playerId = playerId,
    assetType = assetType,
    quantity = quantity,
    purchasePrice = purchasePrice,
    isFinanced = isFinanced,
    remainingInstallments = remainingInstallments,
    installmentAmount = installmentAmount
)

/** Convierte un Asset de la capa de presentación a AssetEntity para Room. */
fun Asset.toData(): AssetEntity = AssetEntity(
    id = id,
    playerId = playerId,
    assetType = assetType,
    quantity = quantity,
    purchasePrice = purchasePrice,
    isFinanced = isFinanced,
    remainingInstallments = remainingInstallments,
    installmentAmount = installmentAmount
)
