/*
 * Supplies CatalogLibraryViewModel's fully qualified name as the lazy key for the key-module map
 * entry, and the annotated static field refers to that class by type so both are kept together.
 */
package com.torberio.scoop.presentation.library.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class CatalogLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel";

  @KeepFieldType
  static CatalogLibraryViewModel keepFieldType;
}
