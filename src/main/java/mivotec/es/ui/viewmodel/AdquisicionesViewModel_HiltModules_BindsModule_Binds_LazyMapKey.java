/*
 * Records the fully qualified class name used as BindsModule's map key for AdquisicionesViewModel.
 */
package mivotec.es.ui.viewmodel;

public final class AdquisicionesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.AdquisicionesViewModel";


  static AdquisicionesViewModel keepFieldType;
}
