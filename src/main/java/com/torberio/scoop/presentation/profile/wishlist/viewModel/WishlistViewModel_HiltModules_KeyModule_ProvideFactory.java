/*
 * Supplies the Boolean key-set entry for WishlistViewModel through one shared factory; get() and
 * provide() both end in WishlistViewModelProvider.provide().
 */
package com.torberio.scoop.presentation.profile.wishlist.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class WishlistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive true returned by provide().
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * InstanceHolder is initialised on first access, so INSTANCE is built once, lazily, without
   * explicit locking.
   */
  public static WishlistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WishlistViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final WishlistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WishlistViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
