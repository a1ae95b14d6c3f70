/*
 * Builds InicioViewModel instances from a GetAllRolesUC provider and a
 * CreateGameWithFinancialSetup provider. The factory is obtained through create, which only stores
 * the two providers. Each get call then asks both providers for a value and passes the pair to
 * newInstance, which invokes the constructor in the same order.
 */
package mivotec.es.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.domain.CreateGameWithFinancialSetup;
import mivotec.es.domain.GetAllRolesUC;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InicioViewModel_Factory implements Factory<InicioViewModel> {
  private final Provider<GetAllRolesUC> getAllRolesUCProvider;

  private final Provider<CreateGameWithFinancialSetup> createGameWithFinancialSetupProvider;

  private InicioViewModel_Factory(Provider<GetAllRolesUC> getAllRolesUCProvider,
      Provider<CreateGameWithFinancialSetup> createGameWithFinancialSetupProvider) {
    this.getAllRolesUCProvider = getAllRolesUCProvider;
    this.createGameWithFinancialSetupProvider = createGameWithFinancialSetupProvider;
  }

  @Override
  public InicioViewModel get() {
    // Each call queries the providers again, so every call yields a distinct view model object.
    return newInstance(getAllRolesUCProvider.get(), createGameWithFinancialSetupProvider.get());
  }

  public static InicioViewModel_Factory create(Provider<GetAllRolesUC> getAllRolesUCProvider,
      Provider<CreateGameWithFinancialSetup> createGameWithFinancialSetupProvider) {
    return new InicioViewModel_Factory(getAllRolesUCProvider, createGameWithFinancialSetupProvider);
  }

  public static InicioViewModel newInstance(GetAllRolesUC getAllRolesUC,
      CreateGameWithFinancialSetup createGameWithFinancialSetup) {
    // Also usable directly when both dependencies are already at hand and no providers are
    // involved.
    return new InicioViewModel(getAllRolesUC, createGameWithFinancialSetup);
  }
}
