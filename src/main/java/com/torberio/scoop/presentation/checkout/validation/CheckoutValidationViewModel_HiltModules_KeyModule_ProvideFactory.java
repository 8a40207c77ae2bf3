/*
 * Dagger factory for the Boolean that CheckoutValidationViewModel adds to Hilt's ViewModel key
 * set. create hands out one shared instance, and get boxes whatever
 * CheckoutValidationViewModelProvider.provide returns, which in the shown code is always true.
 */
package com.torberio.scoop.presentation.checkout.validation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@ScopeMetadata
@DaggerGenerated
public final class CheckoutValidationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // Initialization-on-demand holder: INSTANCE is built when InstanceHolder is first touched, on
    // the first create call, and the JVM's class initialization makes sure it is built only once.
    public static final class InstanceHolder {
        static final CheckoutValidationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutValidationViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static CheckoutValidationViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CheckoutValidationViewModelProvider.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf reuses the cached Boolean.TRUE object rather than allocating a new one
        // on every get.
        return Boolean.valueOf(provide());
    }
}
