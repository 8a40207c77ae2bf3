/*
 * Contributes an entry keyed lazily by ConfigViewModel into the HiltViewModelMap.KeySet map. The
 * constant true is what the matching generated ProvideFactory returns.
 */
package com.torberio.scoop.presentation.library.allcontent;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

// Registers ConfigViewModel in Hilt's view model key set.
public abstract class ConfigViewModelProvider {
  @Provides
  @IntoMap
  @HiltViewModelMap.KeySet
  @LazyClassKey(ConfigViewModel.class)
  public static boolean provide() {
    return true;
  }
}
