/*
 * Contributes true under the WishlistViewModel class key into the HiltViewModelMap.KeySet map; the
 * class only holds this static method.
 */
package com.torberio.scoop.presentation.profile.wishlist.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class WishlistViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(WishlistViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
