/*
 * Factory for the boolean key-set entry of the request-content view model. get() and provide()
 * both return RequestContentViewModelProvider.provide(), and create() hands out one shared
 * instance.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RequestContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance lives in a nested holder class, so the JVM builds it lazily and thread-safely
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Always true, because the delegate only returns the constant true.
    return RequestContentViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final RequestContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestContentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
