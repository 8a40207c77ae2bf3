/*
 * Factory for the boolean key-set entry that marks SearchResultViewModel as a Hilt view model.
 * Both get() and the static provide() delegate to SearchResultViewModelProvider.provide(), so
 * every call yields true.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class SearchResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared, stateless instance, created only when InstanceHolder is first touched.
   */
  public static SearchResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Static so callers need no factory instance.
    return SearchResultViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final SearchResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchResultViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
