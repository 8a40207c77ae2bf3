/*
 * Registers CouponRedemptionViewModel in Hilt's ViewModel key set through a lazy class key. The
 * always-true value only marks membership.
 */
package com.torberio.scoop.presentation.coupon;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class CouponRedemptionViewModelProvider {
    @IntoMap
    @Provides
    @LazyClassKey(CouponRedemptionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
