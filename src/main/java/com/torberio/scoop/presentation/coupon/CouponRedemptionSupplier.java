/*
 * Returns one of two ints worked out by CouponRedemptionDialogFragment's static resolvers for the
 * stored fragment, chosen by the index fixed at construction. The value is recomputed on every
 * invoke and boxed to Integer because invoke returns Object.
 */
package com.torberio.scoop.presentation.coupon;

import functions.ActionCallback;

public final class CouponRedemptionSupplier implements ActionCallback {
    public final int index;
    public final CouponRedemptionDialogFragment fragment;

    public CouponRedemptionSupplier(CouponRedemptionDialogFragment couponRedemptionDialogFragment, int i) {
        this.index = i;
        this.fragment = couponRedemptionDialogFragment;
    }

    @Override
    public final Object invoke() {
        int primary;
        int secondary;
        switch (this.index) {
            case 0:
                primary = CouponRedemptionDialogFragment.resolvePrimaryIntValue(this.fragment);
                return primary;
            // Any index other than 0, for example 1 or 7, takes the secondary resolver.
            default:
                secondary = CouponRedemptionDialogFragment.resolveSecondaryIntValue(this.fragment);
                return secondary;
        }
    }
}
