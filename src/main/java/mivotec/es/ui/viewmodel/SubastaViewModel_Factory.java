/*
 * Builds SubastaViewModel instances for Dagger from four providers. create() stores them, and each
 * get() pulls one value from every provider and passes them to newInstance(), which calls the
 * constructor. As a result, every get() call makes a new ViewModel.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.data.local.repository.AssetRepository;
import mivotec.es.data.local.repository.PlayerRepository;
import mivotec.es.domain.AuctionCarUseCase;

public final class SubastaViewModel_Factory implements Factory<SubastaViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<AssetRepository> assetRepositoryProvider;

  private final Provider<AuctionCarUseCase> auctionCarUseCaseProvider;

  /**
   * The constructor is private, so factories come only from create(). The parameter order must
   * match the constructor and newInstance().
   */
  private SubastaViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<AuctionCarUseCase> auctionCarUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.auctionCarUseCaseProvider = auctionCarUseCaseProvider;
  }

  @Override
  public SubastaViewModel get() {
    // The providers are asked in constructor order on every call, starting with the saved state
    // handle. An exception from any of them stops construction.
    return newInstance(savedStateHandleProvider.get(), playerRepositoryProvider.get(), assetRepositoryProvider.get(), auctionCarUseCaseProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved before get().
   */
  public static SubastaViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<AssetRepository> assetRepositoryProvider,
      Provider<AuctionCarUseCase> auctionCarUseCaseProvider) {
    return new SubastaViewModel_Factory(savedStateHandleProvider, playerRepositoryProvider, assetRepositoryProvider, auctionCarUseCaseProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the ViewModel without providers.
   */
  public static SubastaViewModel newInstance(SavedStateHandle savedStateHandle,
      PlayerRepository playerRepository, AssetRepository assetRepository,
      AuctionCarUseCase auctionCarUseCase) {
    return new SubastaViewModel(savedStateHandle, playerRepository, assetRepository, auctionCarUseCase);
  }
}
