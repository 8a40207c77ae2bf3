/*
 * Uses Provides, IntoMap and LazyClassKey to put a true entry, keyed by CollectionItemViewModel,
 * into Hilt's view model key set.
 */
package com.torberio.scoop.presentation.library.item;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class CollectionItemViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(CollectionItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
