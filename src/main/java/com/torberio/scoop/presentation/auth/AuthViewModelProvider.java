/*
 * Puts a true entry keyed lazily by AuthViewModel into Hilt's view-model key set, which marks that
 * class as one Hilt may construct.
 */
package com.torberio.scoop.presentation.auth;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class AuthViewModelProvider {

    @Provides
    @IntoMap
    @LazyClassKey(AuthViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
