/*
 * Factory for the Boolean that ConfigViewModel contributes under the HiltViewModelMap.KeySet
 * qualifier. get() boxes the result of the static provide(), which delegates to
 * ConfigViewModelProvider.provide() and therefore always yields true.
 */
package com.torberio.scoop.presentation.library.allcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the single shared instance, which the holder class builds lazily on first use.
   */
  public static ConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConfigViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final ConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfigViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
