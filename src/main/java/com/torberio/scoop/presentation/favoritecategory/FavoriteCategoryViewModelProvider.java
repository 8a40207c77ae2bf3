/*
 * Adds a map entry, keyed lazily by FavoriteCategoryViewModel, to Hilt's view model key set; the
 * value true only marks that the key is present.
 */
package com.torberio.scoop.presentation.favoritecategory;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class FavoriteCategoryViewModelProvider {

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FavoriteCategoryViewModel.class)
    public static boolean provide() {
        return true;
    }
}
