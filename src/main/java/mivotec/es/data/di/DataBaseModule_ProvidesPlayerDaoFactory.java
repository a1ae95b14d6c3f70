/*
 * Supplies a PlayerDao to the dependency graph. On every get() the database is taken from
 * dbProvider and passed to the module's providesPlayerDao through the static helper, which throws
 * if the module returns null. Construction goes only through create.
 */
package mivotec.es.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.dao.PlayerDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataBaseModule_ProvidesPlayerDaoFactory implements Factory<PlayerDao> {
  private final DataBaseModule module;

  private final Provider<MeRentaDataBase> dbProvider;

  private DataBaseModule_ProvidesPlayerDaoFactory(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlayerDao get() {
    return providesPlayerDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvidesPlayerDaoFactory create(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    return new DataBaseModule_ProvidesPlayerDaoFactory(module, dbProvider);
  }

  public static PlayerDao providesPlayerDao(DataBaseModule instance, MeRentaDataBase db) {
    // A null return from the module method becomes a NullPointerException at this point rather
    // than a later failure in code that uses the DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesPlayerDao(db));
  }
}
