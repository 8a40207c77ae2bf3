/*
 * Declares a lazily keyed map entry for StoreViewModel in the view-model key set; the always-true
 * value only marks the class as present.
 */
package com.torberio.scoop.presentation.store.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class StoreViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(StoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
