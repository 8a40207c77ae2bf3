/*
 * Contributes an entry keyed lazily by AllContentViewModel into the HiltViewModelMap.KeySet map.
 * The constant true is what the matching generated ProvideFactory returns.
 */
package com.torberio.scoop.presentation.library.allcontent;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

// Registers AllContentViewModel in Hilt's view model key set.
public abstract class AllContentViewModelProvider {
  @Provides
  @IntoMap
  @HiltViewModelMap.KeySet
  @LazyClassKey(AllContentViewModel.class)
  public static boolean provide() {
    return true;
  }
}
