/*
 * Singleton Dagger factory for the Boolean map entry that marks NewDiscoverBookViewModel as a Hilt
 * view model key. Both get and the static provide return the value from
 * NewDiscoverBookViewModelProvider.provide, which is true.
 */
package com.torberio.scoop.presentation.discovery.item.book;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewDiscoverBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDiscoverBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDiscoverBookViewModelProvider.provide();
  }

  // The instance is built when this holder class is first loaded, so create never allocates more
  // than one.
  public static final class InstanceHolder {
    static final NewDiscoverBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDiscoverBookViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
