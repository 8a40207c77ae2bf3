/*
 * Dagger module that adds ShowAllOfferViewModel to Hilt's view-model key set.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

// Registers ShowAllOfferViewModel in Hilt's view model key set.
public abstract class ShowAllOfferViewModelProvider {
    /**
     * The true value only marks the class key as present; the class key itself identifies the view
     * model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShowAllOfferViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
