/*
 * Adds a map entry, keyed lazily by NewDiscoverBookViewModel, to Hilt's view model key set; the
 * value true only marks that the key is present.
 */
package com.torberio.scoop.presentation.discovery.item.book;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class NewDiscoverBookViewModelProvider {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NewDiscoverBookViewModel.class)
    public static boolean provide() {
        return true;
    }

}
