/*
 * Uses Provides, IntoMap and LazyClassKey to add a true entry, keyed by UserCollectionViewModel,
 * to Hilt's view model key set.
 */
package com.torberio.scoop.presentation.library.mycollection.viewmodel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class UserCollectionViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(UserCollectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
