/*
 * Dagger factory that supplies the boolean entry ShowAllOfferViewModelProvider.provide contributes
 * to Hilt's view-model key set.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class ShowAllOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Each get() returns the same constant value; no per-call state is involved.
        return provide();
    }

    public static ShowAllOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Every caller shares one stateless instance. The holder class idiom creates it lazily and
        // thread-safely on first use.
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ShowAllOfferViewModelProvider.provide();
    }

    public static final class InstanceHolder {
        static final ShowAllOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowAllOfferViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
