/*
 * Dagger factory for the coupon ViewModel's key-set entry. One shared instance comes from create,
 * and get boxes CouponRedemptionViewModelProvider.provide, which in the shown code always returns
 * true.
 */
package com.torberio.scoop.presentation.coupon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@ScopeMetadata
@DaggerGenerated
public final class CouponRedemptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // The holder class is loaded on the first create call, so INSTANCE is built at most once
    // without explicit locking.
    public static final class InstanceHolder {
        static final CouponRedemptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponRedemptionViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static CouponRedemptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CouponRedemptionViewModelProvider.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf returns the cached Boolean.TRUE, so no object is allocated per call.
        return Boolean.valueOf(provide());
    }
}
