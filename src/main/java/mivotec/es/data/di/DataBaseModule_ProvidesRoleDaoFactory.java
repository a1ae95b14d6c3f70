/*
 * Supplies a RoleDao by asking meRentaDataBaseProvider for the database on each get() and passing
 * it to the module's providesRoleDao, with a null check on the result. The database factory in
 * this package takes a provider of this DAO. That database must therefore be fully built before
 * get() here can finish.
 */
package mivotec.es.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.dao.RoleDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataBaseModule_ProvidesRoleDaoFactory implements Factory<RoleDao> {
  private final DataBaseModule module;

  private final Provider<MeRentaDataBase> meRentaDataBaseProvider;

  private DataBaseModule_ProvidesRoleDaoFactory(DataBaseModule module,
      Provider<MeRentaDataBase> meRentaDataBaseProvider) {
    this.module = module;
    this.meRentaDataBaseProvider = meRentaDataBaseProvider;
  }

  @Override
  public RoleDao get() {
    // Calling meRentaDataBaseProvider.get() here triggers database construction if none is
    // available yet through that provider.
    return providesRoleDao(module, meRentaDataBaseProvider.get());
  }

  public static DataBaseModule_ProvidesRoleDaoFactory create(DataBaseModule module,
      Provider<MeRentaDataBase> meRentaDataBaseProvider) {
    return new DataBaseModule_ProvidesRoleDaoFactory(module, meRentaDataBaseProvider);
  }

  public static RoleDao providesRoleDao(DataBaseModule instance, MeRentaDataBase meRentaDataBase) {
    return Preconditions.checkNotNullFromProvides(instance.providesRoleDao(meRentaDataBase));
  }
}
