/*
 * Stores the class-name string that keys the KeyModule map entry, and it must match
 * ContratacionViewModel's fully qualified name.
 */
package mivotec.es.ui.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContratacionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.ContratacionViewModel";

  static ContratacionViewModel keepFieldType;
}
