/*
 * Records the fully qualified class name used as BindsModule's map key for
 * AddTransactionViewModel.
 */
package mivotec.es.ui.viewmodel;

public final class AddTransactionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.AddTransactionViewModel";


  static AddTransactionViewModel keepFieldType;
}
