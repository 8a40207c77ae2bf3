/*
 * Registers ProfileViewModel in Hilt's view-model key set. The true value only marks membership,
 * so Hilt's default factory can build this view model by injection.
 */
package com.torberio.scoop.presentation.profile;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ProfileViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
