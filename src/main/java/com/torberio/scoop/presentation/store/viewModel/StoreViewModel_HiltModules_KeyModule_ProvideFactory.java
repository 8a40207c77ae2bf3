/*
 * Supplies the Boolean key-set entry for StoreViewModel through one shared factory instance. Its
 * get() forwards to provide(), which calls StoreViewModelProvider.provide() and so always yields
 * true.
 */
package com.torberio.scoop.presentation.store.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class StoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance. The holder class is initialized on first access, so
    // the instance is built once without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoreViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final StoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
