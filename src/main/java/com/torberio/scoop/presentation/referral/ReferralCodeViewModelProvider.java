/*
 * Adds a true entry keyed lazily by ReferralCodeViewModel to Hilt's view-model key set, marking
 * the class as one Hilt may create.
 */
package com.torberio.scoop.presentation.referral;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ReferralCodeViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(ReferralCodeViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
