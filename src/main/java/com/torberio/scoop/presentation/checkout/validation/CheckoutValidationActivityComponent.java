/*
 * Entry point installed in the activity component. Its injectCheckoutValidationActivity method
 * lets that component fill the injected fields of a CheckoutValidationActivity instance.
 */
package com.torberio.scoop.presentation.checkout.validation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = CheckoutValidationActivity.class)
public interface CheckoutValidationActivityComponent {
    void injectCheckoutValidationActivity(CheckoutValidationActivity checkoutValidationActivity);
}
