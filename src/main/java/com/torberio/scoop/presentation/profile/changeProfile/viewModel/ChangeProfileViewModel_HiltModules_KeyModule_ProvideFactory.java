/*
 * Factory that supplies the Boolean key-set entry for ChangeProfileViewModel. Both get and provide
 * delegate to ChangeProfileViewModelProvider.provide, which always returns true.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@ScopeMetadata
@DaggerGenerated
public final class ChangeProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Always returns the same instance. The class has no fields, so every caller can share it.
  public static ChangeProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeProfileViewModelProvider.provide();
  }

  // INSTANCE is created when the holder class is first initialized, which happens only once, on
  // the first call to create.
  public static final class InstanceHolder {
    static final ChangeProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
