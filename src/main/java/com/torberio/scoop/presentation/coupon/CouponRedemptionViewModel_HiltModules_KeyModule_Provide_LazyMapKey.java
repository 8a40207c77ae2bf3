/*
 * Key-name holder for CouponRedemptionViewModel on the key-module side. The static field typed to
 * the ViewModel keeps that class tied to the recorded name.
 */
package com.torberio.scoop.presentation.coupon;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CouponRedemptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    @KeepFieldType
    static CouponRedemptionViewModel keepFieldType;

    public static String lazyClassKeyName = "com.torberio.scoop.presentation.coupon.CouponRedemptionViewModel";
}
