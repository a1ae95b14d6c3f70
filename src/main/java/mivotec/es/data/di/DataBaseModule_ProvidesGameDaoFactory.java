/*
 * Supplies a GameDao to the dependency graph. get() fetches the database from dbProvider and hands
 * it to the module's providesGameDao via the static helper, which refuses a null DAO. Instances
 * are obtained only through create, since the constructor is private.
 */
package mivotec.es.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.dao.GameDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataBaseModule_ProvidesGameDaoFactory implements Factory<GameDao> {
  private final DataBaseModule module;

  private final Provider<MeRentaDataBase> dbProvider;

  private DataBaseModule_ProvidesGameDaoFactory(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GameDao get() {
    // The database is looked up again on every get() call; whether it is the same instance each
    // time depends on how dbProvider is bound.
    return providesGameDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvidesGameDaoFactory create(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    return new DataBaseModule_ProvidesGameDaoFactory(module, dbProvider);
  }

  public static GameDao providesGameDao(DataBaseModule instance, MeRentaDataBase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesGameDao(db));
  }
}
