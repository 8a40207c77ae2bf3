/*
 * Hilt entry point installed in the activity component; it injects CheckoutActivity's members, and
 * CheckoutActivity is recorded as its originating class.
 */
package com.torberio.scoop.presentation.checkout;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CheckoutActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface CheckoutActivityComponent {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
