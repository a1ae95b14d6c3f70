/*
 * Pairs the key module's lazy class key with SubastaViewModel's full class name.
 */
package mivotec.es.ui.viewmodel;

public final class SubastaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SubastaViewModel keepFieldType;

  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.SubastaViewModel";
}
