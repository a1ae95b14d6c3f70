/*
 * Creates AssetRepository objects for the dependency graph. get() resolves an AssetDao from its
 * provider and passes it to newInstance, which calls the repository constructor. No null check is
 * made here.
 */
package mivotec.es.data.local.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.dao.AssetDao;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava",
		"cast"
})
public final class AssetRepository_Factory implements Factory<AssetRepository> {
	private final Provider<AssetDao> assetDaoProvider;
	
	private AssetRepository_Factory(Provider<AssetDao> assetDaoProvider) {
		this.assetDaoProvider = assetDaoProvider;
	}
	
	@Override
	public AssetRepository get() {
		// Every call builds a new AssetRepository, so any sharing of instances has to come from
		// how this factory is bound.
		return newInstance(assetDaoProvider.get());
	}
	
	public static AssetRepository_Factory create(Provider<AssetDao> assetDaoProvider) {
		return new AssetRepository_Factory(assetDaoProvider);
	}
	
	public static AssetRepository newInstance(AssetDao assetDao) {
		return new AssetRepository(assetDao);
	}
}
