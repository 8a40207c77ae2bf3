/*
 * Supplies the string map key naming SearchResultViewModel for its binds-module map entry, so the
 * key exists without loading the class.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel";

  /**
   * Only the declared type matters; it ties the key string to the class.
   */
  @KeepFieldType
  static SearchResultViewModel keepFieldType;
}
