/*
 * Seeds the role table when Room creates the database for the first time. From onCreate, a
 * coroutine on the IO dispatcher fetches the RoleDao from a Provider and inserts four fixed roles,
 * each starting with 10000.0 savings.
 */
package mivotec.es.data.di

import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import mivotec.es.data.local.dao.RoleDao
import mivotec.es.data.local.entity.RoleEntity
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Takes a Provider instead of the DAO because the DAO comes from the database this callback is
 * registered on. The Provider defers the lookup until the database exists.
 */
class Callback(
    private val providerRole: Provider<RoleDao>,
) : RoomDatabase.Callback() {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Nothing here cancels the
     * scope, so launched work can outlive the callback.
     */
    private val applicationScope = CoroutineScope(SupervisorJob())

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // Launching asynchronously lets onCreate return, so the database build can finish before
        // providerRole.get() asks for the DAO.
        applicationScope.launch(Dispatchers.IO) {
            populateDatabase()
        }
    }

    private suspend fun populateDatabase() {
        Log.d("DatabaseCallback", "⚡ Se está creando la base de datos con Callback")
        Log.d("DatabaseCallback", "⚡ Base de datos creada, insertando datos iniciales")

        // Datos iniciales para la tabla Role
        val roles = listOf(
            RoleEntity(
                name = "Emprendedor",
                icon = "Briefcase",
                fixedIncome = 2500.0,
                fixedExpenses = 1300.0,
                initialSavings = 10000.0
            ),
            RoleEntity(
                name = "Autónomo",
                icon = "Muffin",
                fixedIncome = 2200.0,
                fixedExpenses = 1000.0,
                initialSavings = 10000.0
            ),
            RoleEntity(
                name = "Sanitario",
                icon = "NurseHat",
                fixedIncome = 2000.0,
                fixedExpenses = 800.0,
                initialSavings = 10000.0
            ),
            RoleEntity(
                name = "Artista",
                icon = "Palette",
                fixedIncome = 1500.0,
                fixedExpenses = 300.0,
                initialSavings = 10000.0
            )
        )
        // Obtenemos la instancia de RoleDao y realizamos la inserción
        val roleDao = providerRole.get()
        // All four roles go in one insertAll call.
        roleDao.insertAll(roles)

        // Confirmación en los logs
        Log.d("DatabaseCallback", "✅ Datos iniciales insertados correctamente")
    }
}
