/*
 * Supplies AddTransactionViewModel instances to Dagger from three Providers: a SavedStateHandle,
 * the player lookup use case and the transaction creation use case. create stores them. Each get()
 * resolves all three and passes them to newInstance, so every call builds a new view model with
 * whatever handle the SavedStateHandle provider returns at that moment.
 */
package mivotec.es.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mivotec.es.domain.CreateTransactionUC;
import mivotec.es.domain.GetPlayerByIdUC;

public final class AddTransactionViewModel_Factory implements Factory<AddTransactionViewModel> {
  /**
   * Queried on each get() call rather than once, so no handle is captured when the factory is
   * made.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPlayerByIdUC> getPlayerByIdUCProvider;

  private final Provider<CreateTransactionUC> createTransactionUCProvider;

  private AddTransactionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<CreateTransactionUC> createTransactionUCProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPlayerByIdUCProvider = getPlayerByIdUCProvider;
    this.createTransactionUCProvider = createTransactionUCProvider;
  }

  @Override
  public AddTransactionViewModel get() {
    return newInstance(savedStateHandleProvider.get(), getPlayerByIdUCProvider.get(), createTransactionUCProvider.get());
  }

  public static AddTransactionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPlayerByIdUC> getPlayerByIdUCProvider,
      Provider<CreateTransactionUC> createTransactionUCProvider) {
    return new AddTransactionViewModel_Factory(savedStateHandleProvider, getPlayerByIdUCProvider, createTransactionUCProvider);
  }

  /**
   * The argument order matches the view model constructor, and no providers are involved.
   */
  public static AddTransactionViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPlayerByIdUC getPlayerByIdUC, CreateTransactionUC createTransactionUC) {
    return new AddTransactionViewModel(savedStateHandle, getPlayerByIdUC, createTransactionUC);
  }
}
