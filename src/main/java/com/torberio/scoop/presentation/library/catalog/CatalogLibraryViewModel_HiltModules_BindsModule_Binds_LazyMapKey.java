/*
 * Supplies CatalogLibraryViewModel's fully qualified name as a string map key, and the annotated
 * static field refers to that class by type so the class is kept alongside the string.
 */
package com.torberio.scoop.presentation.library.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CatalogLibraryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel";

  @KeepFieldType
  static CatalogLibraryViewModel keepFieldType;
}
