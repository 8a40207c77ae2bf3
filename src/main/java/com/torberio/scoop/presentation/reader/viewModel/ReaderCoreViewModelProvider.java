/*
 * Adds a true entry keyed lazily by ReaderCoreViewModel to Hilt's view-model key set, marking the
 * class as one Hilt's factory may create.
 */
package com.torberio.scoop.presentation.reader.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ReaderCoreViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(ReaderCoreViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
