/*
 * Passes the player id and asset type straight to the repository's count flow and returns that
 * flow unchanged, without mapping.
 */
package mivotec.es.domain

import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.repository.AssetRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAssetCountByTypeUC @Inject constructor(
    private val assetRepository: AssetRepository
) {
    operator fun invoke(playerId: Long, assetType: AssetType): Flow<Int> {
        return assetRepository.countAssetsByType(playerId, assetType)
    }
}
