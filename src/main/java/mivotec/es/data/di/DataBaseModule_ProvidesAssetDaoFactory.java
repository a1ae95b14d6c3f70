/*
 * Supplies an AssetDao to the dependency graph. Each get() call asks dbProvider for the database
 * and passes it to the module's providesAssetDao through the static helper. The helper rejects a
 * null result. The constructor is private, so instances come only from create.
 */
package mivotec.es.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.dao.AssetDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataBaseModule_ProvidesAssetDaoFactory implements Factory<AssetDao> {
  private final DataBaseModule module;

  private final Provider<MeRentaDataBase> dbProvider;

  private DataBaseModule_ProvidesAssetDaoFactory(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AssetDao get() {
    return providesAssetDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvidesAssetDaoFactory create(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    return new DataBaseModule_ProvidesAssetDaoFactory(module, dbProvider);
  }

  public static AssetDao providesAssetDao(DataBaseModule instance, MeRentaDataBase db) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing DAO fails here rather than wherever it is later used.
    return Preconditions.checkNotNullFromProvides(instance.providesAssetDao(db));
  }
}
