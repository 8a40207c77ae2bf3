/*
 * Binding module method that puts true into the Hilt view-model key set under a lazy class key for
 * RequestContentViewModel.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class RequestContentViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(RequestContentViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide(  ) {
    // The value is only a presence marker; the map key carries the meaning.
    return true;
  }
}
