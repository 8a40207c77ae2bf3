/*
 * Supplies the Boolean stored for CollectionItemViewModel in Hilt's view model key set. Both get
 * and provide delegate to CollectionItemViewModelProvider.provide, which always returns true.
 */
package com.torberio.scoop.presentation.library.item;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CollectionItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
      return provide();
    }

    public static CollectionItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
      // Every call returns the one instance built when InstanceHolder is first loaded, so no
      // locking is needed.
      return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
      return CollectionItemViewModelProvider.provide();
    }

    public static final class InstanceHolder {
      static final CollectionItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionItemViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
    }
}
