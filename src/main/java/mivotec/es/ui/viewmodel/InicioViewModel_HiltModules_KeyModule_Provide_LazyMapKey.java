/*
 * Stores the class-name string that keys the KeyModule map entry, and it must equal
 * InicioViewModel's fully qualified name.
 */
package mivotec.es.ui.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InicioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.InicioViewModel";

  static InicioViewModel keepFieldType;
}
