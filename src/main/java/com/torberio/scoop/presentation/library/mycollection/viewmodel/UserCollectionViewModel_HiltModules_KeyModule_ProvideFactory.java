/*
 * Supplies the Boolean stored for UserCollectionViewModel in Hilt's view model key set. get and
 * provide both delegate to UserCollectionViewModelProvider.provide, which always returns true.
 */
package com.torberio.scoop.presentation.library.mycollection.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class UserCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
      return provide();
    }

    public static UserCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
      // Always returns the single instance created when InstanceHolder is first loaded, which
      // needs no locking.
      return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
      return UserCollectionViewModelProvider.provide();
    }

    public static final class InstanceHolder {
      static final UserCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserCollectionViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
    }
}
