/*
 * Creates RoleRepository objects for the dependency graph. get() resolves a RoleDao from
 * roleDaoProvider and passes it through newInstance to the repository constructor, producing a new
 * repository on every call.
 */
package mivotec.es.data.local.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.dao.RoleDao;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava",
		"cast"
})
public final class RoleRepository_Factory implements Factory<RoleRepository> {
	private final Provider<RoleDao> roleDaoProvider;
	
	private RoleRepository_Factory(Provider<RoleDao> roleDaoProvider) {
		this.roleDaoProvider = roleDaoProvider;
	}
	
	@Override
	public RoleRepository get() {
		// Resolving roleDaoProvider here may in turn request the database, since the RoleDao
		// factory builds its DAO from MeRentaDataBase.
		return newInstance(roleDaoProvider.get());
	}
	
	public static RoleRepository_Factory create(Provider<RoleDao> roleDaoProvider) {
		return new RoleRepository_Factory(roleDaoProvider);
	}
	
	public static RoleRepository newInstance(RoleDao roleDao) {
		return new RoleRepository(roleDao);
	}
}
