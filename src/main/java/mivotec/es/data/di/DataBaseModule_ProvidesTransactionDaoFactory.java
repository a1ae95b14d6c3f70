/*
 * Supplies a TransactionDao to the dependency graph. get() takes the database from dbProvider and
 * hands it to the module's providesTransactionDao through the static helper, which throws a
 * NullPointerException if the module returns null. The private constructor leaves create as the
 * only way to build this factory.
 */
package mivotec.es.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mivotec.es.data.local.MeRentaDataBase;
import mivotec.es.data.local.dao.TransactionDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataBaseModule_ProvidesTransactionDaoFactory implements Factory<TransactionDao> {
  private final DataBaseModule module;

  private final Provider<MeRentaDataBase> dbProvider;

  private DataBaseModule_ProvidesTransactionDaoFactory(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TransactionDao get() {
    return providesTransactionDao(module, dbProvider.get());
  }

  public static DataBaseModule_ProvidesTransactionDaoFactory create(DataBaseModule module,
      Provider<MeRentaDataBase> dbProvider) {
    return new DataBaseModule_ProvidesTransactionDaoFactory(module, dbProvider);
  }

  public static TransactionDao providesTransactionDao(DataBaseModule instance, MeRentaDataBase db) {
    // Callers that already hold a database can use this static form directly and skip the provider
    // lookup.
    return Preconditions.checkNotNullFromProvides(instance.providesTransactionDao(db));
  }
}
