/*
 * Stores CouponRedemptionViewModel's fully qualified name as a lazy map key. The typed static
 * field keeps the class present under that name.
 */
package com.torberio.scoop.presentation.coupon;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class CouponRedemptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    @KeepFieldType
    static CouponRedemptionViewModel keepFieldType;

    public static String lazyClassKeyName = "com.torberio.scoop.presentation.coupon.CouponRedemptionViewModel";
}
