/*
 * Marks SearchPackageItemViewModel as a Hilt view model in the activity's set of view model keys.
 */
package com.torberio.scoop.presentation.premiums;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class SearchPackageItemViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(SearchPackageItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
