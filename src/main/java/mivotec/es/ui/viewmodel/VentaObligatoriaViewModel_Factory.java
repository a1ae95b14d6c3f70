/*
 * Builds VentaObligatoriaViewModel instances for Dagger from five providers, one for each
 * constructor argument. create() stores the providers, and each get() asks every provider for a
 * value and passes the results to newInstance(), which calls the constructor. Every get() call
 * therefore makes a new ViewModel. Sharing of dependencies between ViewModels depends on the
 * providers' own scoping.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.domain.GetPlayerByIdUC;
import mivotec.es.domain.GetPlayersByGameUC;
import mivotec.es.domain.MandatoryCarSaleUseCase;

public final class VentaObligatoriaViewModel_Factory implements Factory<VentaObligatoriaViewModel> {
  /**
   * Each provider field is final and is set once by the constructor, and the factory keeps no
   * other state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  private final Provider<GetPlayersByGameUC> getPlayersByGameUCProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<MandatoryCarSaleUseCase> mandatoryCarSaleUseCaseProvider;

  /**
   * The constructor is private, so factories come only from create(). The parameter order must
   * stay in step with create(), newInstance() and the ViewModel's constructor.
   */
  private VentaObligatoriaViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<MandatoryCarSaleUseCase> mandatoryCarSaleUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
    this.getPlayersByGameUCProvider = getPlayersByGameUCProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.mandatoryCarSaleUseCaseProvider = mandatoryCarSaleUseCaseProvider;
  }

  @Override
  public VentaObligatoriaViewModel get() {
    // The providers are asked in constructor order, from the saved state handle to the mandatory
    // car sale use case. If any provider throws, construction stops before the ViewModel exists.
    return newInstance(savedStateHandleProvider.get(), getPlayerByIdUCProvider.get(), getPlayersByGameUCProvider.get(), assetRepositoryProvider.get(), mandatoryCarSaleUseCaseProvider.get());
  }

  /**
   * Wraps the given providers without calling any of them, so no dependency is resolved until
   * get() runs.
   */
  public static VentaObligatoriaViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<GetPlayersByGameUC> getPlayersByGameUCProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<MandatoryCarSaleUseCase> mandatoryCarSaleUseCaseProvider) {
    return new VentaObligatoriaViewModel_Factory(savedStateHandleProvider, getPlayerByIdUCProvider, getPlayersByGameUCProvider, assetRepositoryProvider, mandatoryCarSaleUseCaseProvider);
  }

  /**
   * Builds the ViewModel from values that are already resolved. get() also goes through here, so
   * both paths construct it the same way.
   */
  public static VentaObligatoriaViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPlayerByIdUC getPlayerByIdUC, GetPlayersByGameUC getPlayersByGameUC,
      AssetRepository assetRepository, MandatoryCarSaleUseCase mandatoryCarSaleUseCase) {
    return new VentaObligatoriaViewModel(savedStateHandle, getPlayerByIdUC, getPlayersByGameUC, assetRepository, mandatoryCarSaleUseCase);
  }
}
