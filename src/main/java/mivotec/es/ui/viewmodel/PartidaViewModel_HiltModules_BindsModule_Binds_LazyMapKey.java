/*
 * Holds PartidaViewModel's fully qualified name as text, for the binds map key.
 */
package mivotec.es.ui.viewmodel;

public final class PartidaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PartidaViewModel keepFieldType;

  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.PartidaViewModel";
}
