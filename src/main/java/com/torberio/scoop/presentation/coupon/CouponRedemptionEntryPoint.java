/*
 * Fragment-component entry point. Its injectCouponRedemptionDialogFragment method lets that
 * component fill a CouponRedemptionDialogFragment's injected fields.
 */
package com.torberio.scoop.presentation.coupon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = CouponRedemptionDialogFragment.class)
public interface CouponRedemptionEntryPoint {
    void injectCouponRedemptionDialogFragment(CouponRedemptionDialogFragment couponRedemptionDialogFragment);
}
