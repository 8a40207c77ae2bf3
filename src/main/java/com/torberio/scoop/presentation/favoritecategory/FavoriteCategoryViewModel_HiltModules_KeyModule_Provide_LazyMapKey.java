/*
 * Keeps the FavoriteCategoryViewModel class name as a string key for the key set binding, while
 * the typed field keeps that class referenced so shrinking keeps it.
 */
package com.torberio.scoop.presentation.favoritecategory;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FavoriteCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryViewModel";

  @KeepFieldType
  static FavoriteCategoryViewModel keepFieldType;
}
