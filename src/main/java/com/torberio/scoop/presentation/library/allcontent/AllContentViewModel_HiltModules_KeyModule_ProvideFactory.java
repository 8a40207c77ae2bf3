/*
 * Factory for the Boolean that AllContentViewModel contributes under the HiltViewModelMap.KeySet
 * qualifier. get() boxes the result of the static provide(), which delegates to
 * AllContentViewModelProvider.provide() and so always yields true.
 */
package com.torberio.scoop.presentation.library.allcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AllContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the one shared instance, and the nested holder class defers building it until
   * the first call.
   */
  public static AllContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AllContentViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final AllContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllContentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
