/*
 * Supplies the key-set boolean for NewCheckoutViewModel as a Dagger Factory. Both get() and
 * provide() delegate to NewCheckoutViewModelProvider.provide(), which always returns true.
 */
package com.torberio.scoop.presentation.checkout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NewCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the same instance. The holder class is initialized on first access, so the
   * instance is built once and lazily, with no locking.
   */
  public static NewCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewCheckoutViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final NewCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
