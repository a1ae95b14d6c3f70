/*
 * Stores the class-name string that keys the BindsModule map entry, and it must equal
 * HistorialViewModel's fully qualified name.
 */
package mivotec.es.ui.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HistorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "mivotec.es.ui.viewmodel.HistorialViewModel";

  static HistorialViewModel keepFieldType;
}
