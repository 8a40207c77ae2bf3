/*
 * Adds a true entry keyed lazily by ResetPasswordViewModel to Hilt's view-model key set, so Hilt
 * treats that class as one it may create.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class ResetPasswordViewModelProvider {

    @Provides
    @IntoMap
    @LazyClassKey(ResetPasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
