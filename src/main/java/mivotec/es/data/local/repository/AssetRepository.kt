/*
 * Lets callers work with UI-model Asset objects instead of stored asset entities. Reads return the
 * DAO's Flows with each emitted entity list mapped through toModel, so collectors see later
 * changes. The count passes through unmapped. Writes convert the model with toData and suspend on
 * the matching DAO call.
 */
package mivotec.es.data.local.repository

import mivotec.es.data.local.dao.AssetDao
import mivotec.es.data.local.entity.AssetType
import mivotec.es.data.local.mapper.toData
import mivotec.es.data.local.mapper.toModel
import mivotec.es.ui.model.Asset
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AssetRepository @Inject constructor(
    private val assetDao: AssetDao
) {

    /**
     * Each emission is mapped as a whole list, so an empty result stays an empty list.
     */
    fun getAssetsByPlayer(playerId: Long): Flow<List<Asset>> =
        assetDao.getAssetsByPlayer(playerId).map { entities ->
            entities.map { it.toModel() }
        }

    fun getAssetsByGame(gameId: Long): Flow<List<Asset>> =
        assetDao.getAssetsByGame(gameId).map { entities ->
            entities.map { it.toModel() }
        }

    fun getAssetsByPlayerAndType(
        playerId: Long,
        assetType: AssetType
    ): Flow<List<Asset>> =
        assetDao.getAssetsByPlayerAndType(playerId, assetType).map { entities ->
            entities.map { it.toModel() }
        }

    fun countAssetsByType(playerId: Long, assetType: AssetType): Flow<Int> =
        assetDao.countAssetsByType(playerId, assetType)

    /**
     * Returns the DAO's insert result unchanged.
     */
    suspend fun insert(asset: Asset): Long =
        assetDao.insert(asset.toData())

    suspend fun update(asset: Asset) {
        assetDao.update(asset.toData())
    }

    suspend fun delete(asset: Asset) {
        assetDao.delete(asset.toData())
    }

    /**
     * Deletes by player and type in one DAO call, without loading or mapping the assets first.
     */
    suspend fun deleteAssetsByType(playerId: Long, assetType: AssetType) {
        assetDao.deleteAssetsByType(playerId, assetType)
    }
}
