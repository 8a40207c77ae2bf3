/*
 * Dagger module that puts a true value into the view model key-set map under
 * CategoryTopicViewModel's lazy class key. The key module factory calls provide() directly.
 */
package com.torberio.scoop.presentation.discovery.category;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers {@link CategoryTopicViewModel} in Hilt's view model key set.
 */
public abstract class CategoryTopicViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(CategoryTopicViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The value is constant; the entry's presence under the class key is what registers the view
    // model.
    return true;
  }
}
