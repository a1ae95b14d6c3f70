package mivotec.es.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import mivotec.es.data.local.dao.AssetDao
import mivotec.es.data.local.dao.GameDao
import mivotec.es.data.local.dao.PlayerDao
import mivotec.es.data.local.dao.RoleDao
import mivotec.es.data.local.dao.TransactionDao
import mivotec.es.data.local.entity.AssetEntity
import mivotec.es.data.local.entity.GameEntity
import mivotec.es.data.local.entity.PlayerEntity
import mivotec.es.data.local.entity.RoleEntity
import mivotec.es.data.local.entity.TransactionEntity

/**
 * Base de datos de la aplicación.
 */
@Database(
    entities = [
        RoleEntity::class,
        GameEntity::class,
        PlayerEntity::class,
        TransactionEntity::class,
        AssetEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Changing any listed entity needs a version bump and a migration, because the builder adds no
 * destructive fallback. Callback.onCreate does not re-run on migration, so seeded roles keep their
 * original values.
 */
abstract class MeRentaDataBase : RoomDatabase() {

    /**
     * Acceso a la entidad Role.
     */
    abstract fun roleDao(): RoleDao

    /**
     * Acceso a la entidad Game.
     */
    abstract fun gameDao(): GameDao

    /**
     * Acceso a la entidad Player.
     */
    abstract fun playerDao(): PlayerDao

    /**
     * Acceso a la entidad Transaction.
     */
    abstract fun transactionDao(): TransactionDao

    /**
     * Acceso a la entidad Asset.
     */
    abstract fun assetDao(): AssetDao
}
