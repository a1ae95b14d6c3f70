/*
 * Room access to the roles table: reads come as a Flow that re-emits on changes, or as one suspend
 * lookup, and writes replace on id conflict.
 */
package mivotec.es.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import mivotec.es.data.local.entity.RoleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RoleDao {
    @Query("SELECT * FROM roles ORDER BY id ASC")
    fun getAllRoles(): Flow<List<RoleEntity>>

    /**
     * One-shot lookup that returns null when no role has this id.
     */
    @Query("SELECT * FROM roles WHERE id = :roleId")
    suspend fun getRoleById(roleId: Int): RoleEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(role: RoleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(roles: List<RoleEntity>)

    @Update
    suspend fun update(role: RoleEntity)

    @Delete
    suspend fun delete(role: RoleEntity)
}
