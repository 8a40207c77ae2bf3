/*
 * Adds an entry keyed by ChangePasswordViewModel to Hilt's view-model key set. The entry's value
 * is always true, which marks the view model as one Hilt's factory can create.
 */
package com.torberio.scoop.presentation.profile.changePassword.viewModel;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ChangePasswordViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(ChangePasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
