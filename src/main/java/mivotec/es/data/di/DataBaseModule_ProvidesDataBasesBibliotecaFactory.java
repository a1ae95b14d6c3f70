/*
 * Builds the MeRentaDataBase for the dependency graph by calling the module's
 * providesDataBasesBiblioteca. The application Context is resolved from its provider on each get()
 * call. The RoleDao provider is handed over unresolved, so the module decides if and when to fetch
 * a RoleDao. The result is checked for null before it is returned.
 */
package mivotec.es.data.di;

import android.content.Context;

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
public final class DataBaseModule_ProvidesDataBasesBibliotecaFactory implements Factory<MeRentaDataBase> {
  private final DataBaseModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<RoleDao> providerRoleProvider;

  private DataBaseModule_ProvidesDataBasesBibliotecaFactory(DataBaseModule module,
      Provider<Context> appContextProvider, Provider<RoleDao> providerRoleProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.providerRoleProvider = providerRoleProvider;
  }

  @Override
  public MeRentaDataBase get() {
    // The RoleDao factory in this package builds its DAO from a MeRentaDataBase provider. Passing
    // providerRoleProvider here instead of calling get() therefore keeps a RoleDao from being
    // requested while this database is still being built.
    return providesDataBasesBiblioteca(module, appContextProvider.get(), providerRoleProvider);
  }

  public static DataBaseModule_ProvidesDataBasesBibliotecaFactory create(DataBaseModule module,
      Provider<Context> appContextProvider, Provider<RoleDao> providerRoleProvider) {
    return new DataBaseModule_ProvidesDataBasesBibliotecaFactory(module, appContextProvider, providerRoleProvider);
  }

  public static MeRentaDataBase providesDataBasesBiblioteca(DataBaseModule instance,
      Context appContext, javax.inject.Provider<RoleDao> providerRole) {
    // The static form lets callers supply a Context and RoleDao provider directly; a null database
    // from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDataBasesBiblioteca(appContext, providerRole));
  }
}
