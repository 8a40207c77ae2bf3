/*
 * Adds CheckoutViewModel to Hilt's view model key set as a map entry with a lazy class key; the
 * boolean value is always true.
 */
package com.torberio.scoop.presentation.checkout;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class CheckoutViewModelProvider {
    @Provides
    @IntoMap
    @LazyClassKey(CheckoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
