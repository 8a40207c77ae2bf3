/*
 * Supplies the Boolean entry that registers ResetPasswordViewModel in Hilt's view-model key set.
 * get() and the static provide() both delegate to ResetPasswordViewModelProvider.provide(), so
 * every call yields true. The factory holds no state, so one shared instance serves all callers.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialized on first access, so the single instance is created
    // lazily and without locking when create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordViewModelProvider.provide();
  }

  public static final class InstanceHolder {
    static final ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
