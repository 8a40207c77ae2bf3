/*
 * Factory for the Boolean entry that registers CategoryTopicViewModel in the view model key set.
 * create() always returns the one shared instance in InstanceHolder, and both get() and provide()
 * end in CategoryTopicViewModelProvider.provide(), which returns true.
 */
package com.torberio.scoop.presentation.discovery.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class CategoryTopicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean to satisfy the Factory contract.
    return provide();
  }

  public static CategoryTopicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategoryTopicViewModelProvider.provide();
  }

  /**
   * INSTANCE is built when this holder class is first initialized, which happens on the first
   * create() call.
   */
  public static final class InstanceHolder {
    static final CategoryTopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryTopicViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
