/*
 * Hilt module that builds one Room database file named me_renta and hands out its DAOs. The
 * database provider registers the seeding Callback with a Provider<RoleDao>. The RoleDao binding
 * itself needs the database, and the Provider breaks that dependency loop. Every binding is a
 * singleton, so all injections share one database and one instance of each DAO.
 */
package mivotec.es.data.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import mivotec.es.data.local.MeRentaDataBase
import mivotec.es.data.local.dao.AssetDao
import mivotec.es.data.local.dao.GameDao
import mivotec.es.data.local.dao.PlayerDao
import mivotec.es.data.local.dao.RoleDao
import mivotec.es.data.local.dao.TransactionDao
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataBaseModule {

    @Provides
    @Singleton
    fun providesDataBasesBiblioteca(
        @ApplicationContext appContext: Context,
        providerRole: Provider<RoleDao>,
    ): MeRentaDataBase {
        // Room runs the Callback's onCreate only when the me_renta file is first created, not on
        // later opens.
        return Room.databaseBuilder(
            context = appContext,
            MeRentaDataBase::class.java,
            name = "me_renta"
        ).addCallback(Callback(providerRole)).build()
    }

    @Provides
    @Singleton
    fun providesRoleDao(meRentaDataBase: MeRentaDataBase): RoleDao =
        meRentaDataBase.roleDao()

    @Provides
    @Singleton
    fun providesGameDao(db: MeRentaDataBase): GameDao =
        db.gameDao()

    @Provides
    @Singleton
    fun providesPlayerDao(db: MeRentaDataBase): PlayerDao =
        db.playerDao()

    @Provides
    @Singleton
    fun providesTransactionDao(db: MeRentaDataBase): TransactionDao =
        db.transactionDao()

    @Provides
    @Singleton
    fun providesAssetDao(db: MeRentaDataBase): AssetDao =
        db.assetDao()
}
