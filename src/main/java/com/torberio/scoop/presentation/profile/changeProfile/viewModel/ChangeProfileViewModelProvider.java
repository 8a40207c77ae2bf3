/*
 * Adds a true entry keyed by ChangeProfileViewModel to Hilt's view-model key set, which lets
 * Hilt's factory create that view model.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ChangeProfileViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(ChangeProfileViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
