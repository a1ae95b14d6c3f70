/*
 * Exposes RoleDao through Role models, converting with toModel on the way out and toData on the
 * way in. The full role list is a Flow property built once when the singleton is created, while
 * lookup by id is a one-shot suspend call.
 */
package mivotec.es.data.local.repository

import mivotec.es.data.local.dao.RoleDao
import mivotec.es.data.local.mapper.toData
import mivotec.es.data.local.mapper.toModel
import mivotec.es.ui.model.Role
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class RoleRepository @Inject constructor(
    private val roleDao: RoleDao
) {

    // GET ROLES

    val roles: Flow<List<Role>> = roleDao.getAllRoles().map {
        roleEntities -> roleEntities.map { it.toModel() }
    }

    // INSERT ROLE

    suspend fun insert(role: Role) {
        roleDao.insert(role.toData())
    }

    // GET BY ID

    suspend fun getRoleById(roleId: Int): Role? {
        // When the DAO finds no role, the safe call skips toModel and null is returned.
        return roleDao.getRoleById(roleId)?.toModel()
    }

    // INSERT ALL

    suspend fun insertAll(roles: List<Role>) {
        roleDao.insertAll(roles.map { it.toData() })
    }

    // UPDATE ROLE

    suspend fun update(role: Role) {
        roleDao.update(role.toData())
    }

    // DELETE ROLE

    suspend fun delete(role: Role) {
        roleDao.delete(role.toData())
    }

}
