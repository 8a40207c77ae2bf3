/*
 * Supplies the string map key naming SearchResultViewModel for its key-module entry, matching the
 * binds-module key so both maps agree.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel";

  /**
   * The field's type links the key string to SearchResultViewModel.
   */
  @KeepFieldType
  static SearchResultViewModel keepFieldType;
}
