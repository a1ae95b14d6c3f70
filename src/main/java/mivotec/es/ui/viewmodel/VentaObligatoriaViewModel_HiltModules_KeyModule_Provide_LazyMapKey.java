/*
 * Pairs the key module's lazy class key with VentaObligatoriaViewModel's full class name as text.
 */
package mivotec.es.ui.viewmodel;

public final class VentaObligatoriaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VentaObligatoriaViewModel keepFieldType;

  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.VentaObligatoriaViewModel";
}
