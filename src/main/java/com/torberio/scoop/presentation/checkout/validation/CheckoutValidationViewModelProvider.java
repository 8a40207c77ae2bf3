/*
 * Puts CheckoutValidationViewModel into Hilt's ViewModel key set as a lazy class-keyed map entry.
 * The constant true value only marks that the entry is present.
 */
package com.torberio.scoop.presentation.checkout.validation;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class CheckoutValidationViewModelProvider {
    @IntoMap
    @Provides
    @LazyClassKey(CheckoutValidationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
