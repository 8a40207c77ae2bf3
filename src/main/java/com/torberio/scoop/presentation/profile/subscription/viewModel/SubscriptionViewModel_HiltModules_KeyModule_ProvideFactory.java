/*
 * Factory for the subscription view model's key-set entry. get() boxes provide(), which returns
 * SubscriptionViewModelProvider.provide(), and create() returns one shared instance.
 */
package com.torberio.scoop.presentation.profile.subscription.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom defers building the instance until first use and relies on class
    // initialization for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Always true, since the delegate returns a constant.
    return SubscriptionViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
