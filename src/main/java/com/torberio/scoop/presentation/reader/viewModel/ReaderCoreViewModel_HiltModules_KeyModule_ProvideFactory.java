/*
 * Factory for the boolean key-set entry that marks ReaderCoreViewModel as a Hilt view model. Both
 * get() and the static provide() delegate to ReaderCoreViewModelProvider.provide(), so every call
 * yields true.
 */
package com.torberio.scoop.presentation.reader.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class ReaderCoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared, stateless instance, created only when InstanceHolder is first touched.
   */
  public static ReaderCoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Kept static so callers can get the value without a factory instance.
    return ReaderCoreViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final ReaderCoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderCoreViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
