/*
 * Factory for the boolean key-set entry that marks ReferralCodeViewModel as a Hilt view model.
 * Both get() and the static provide() delegate to ReferralCodeViewModelProvider.provide(), so
 * every call yields true.
 */
package com.torberio.scoop.presentation.referral;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class ReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared, stateless instance, created only when InstanceHolder is first touched.
   */
  public static ReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Static so callers need no factory instance.
    return ReferralCodeViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final ReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
