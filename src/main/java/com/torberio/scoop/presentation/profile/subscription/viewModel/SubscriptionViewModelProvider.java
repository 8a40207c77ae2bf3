/*
 * Binding module method that adds a true entry for SubscriptionViewModel to the Hilt view-model
 * key set, using a lazy class key.
 */
package com.torberio.scoop.presentation.profile.subscription.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class SubscriptionViewModelProvider {
  @Provides
  @IntoMap
  @LazyClassKey(SubscriptionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide(  ) {
    // Only the presence of the key matters; the boolean itself is a marker.
    return true;
  }
}
