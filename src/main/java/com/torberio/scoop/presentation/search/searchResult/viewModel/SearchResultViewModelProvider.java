/*
 * Adds a true entry keyed lazily by SearchResultViewModel to Hilt's view-model key set, marking
 * the class as one Hilt may create.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class SearchResultViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(SearchResultViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
