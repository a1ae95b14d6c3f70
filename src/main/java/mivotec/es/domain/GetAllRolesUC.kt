/*
 * Returns the repository's roles flow as is, with no filtering, mapping or sorting.
 */
package mivotec.es.domain

import mivotec.es.data.local.repository.RoleRepository
import mivotec.es.ui.model.Role
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllRolesUC @Inject constructor(
    private val roleRepository: RoleRepository
) {
    operator fun invoke(): Flow<List<Role>> {
        return roleRepository.roles
    }
}
