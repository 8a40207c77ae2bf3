/*
 * Serves four lazily computed values for CheckoutValidationActivity, each chosen by the index
 * fixed at construction. Index 0 inflates the view binding. Index 1 reads the payment status
 * string extra. Index 2 reads the ValidatePaymentBody parcelable extra. Any other index reads the
 * order number extra. The string branches never return null, but the parcelable branch can.
 */
package com.torberio.scoop.presentation.checkout.validation;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import functions.ActionCallback;
import app.reader.handlers.ParcelExtras;
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody;
import com.torberio.scoop.databinding.ActivityCheckoutValidationBinding;

public final class CheckoutValidationExtrasSupplier implements ActionCallback {
    /**
     * Picks the branch in invoke. Because it never changes, a given instance always yields the
     * same kind of value.
     */
    public final int index;
    public final CheckoutValidationActivity activity;

    public CheckoutValidationExtrasSupplier(CheckoutValidationActivity checkoutValidationActivity, int i) {
        this.index = i;
        this.activity = checkoutValidationActivity;
    }

    @Override
    public final Object invoke() {
        ActivityCheckoutValidationBinding activityCheckoutValidationBinding;
        ValidatePaymentBody validatePaymentBody;
        String string;
        // Fallback for the string branches, so that a missing intent or an absent extra yields an
        // empty string instead of null.
        String str = "";
        ValidatePaymentBody validatePaymentBody2 = null;
        switch (this.index) {
            case 0:
                CheckoutValidationActivity.Companion companion = CheckoutValidationActivity.Companion;
                // Every invoke call on index 0 inflates a fresh binding from the activity's layout
                // inflater. Nothing is cached here.
                activityCheckoutValidationBinding = ActivityCheckoutValidationBinding.inflate(this.activity.getLayoutInflater());
                return activityCheckoutValidationBinding;
            case 1:
                CheckoutValidationActivity.Companion companion2 = CheckoutValidationActivity.Companion;
                Intent intent = this.activity.getIntent();
                // A null intent is handled the same way as a missing
                // "key_validation_payment_status" extra.
                if (intent != null) {
                    string = intent.getStringExtra("key_validation_payment_status");
                } else {
                    string = null;
                }
                if (string != null) {
                    str = string;
                }
                return str;
            case 2:
                CheckoutValidationActivity.Companion companion3 = CheckoutValidationActivity.Companion;
                Intent intent2 = this.activity.getIntent();
                if (intent2 != null) {
                    int i = Build.VERSION.SDK_INT;
                    // On API 34 and above, the lookup goes through
                    // ParcelExtras.getValidatePaymentBody. Below that, the untyped
                    // getParcelableExtra is used, and its result is kept only if it really is a
                    // ValidatePaymentBody. For example, a different Parcelable stored under
                    // "key_validation_purchase" comes back as null on an older device.
                    if (i >= 34) {
                        validatePaymentBody2 = (ValidatePaymentBody) ParcelExtras.getValidatePaymentBody(intent2);
                    } else {
                        Parcelable parcelableExtra = intent2.getParcelableExtra("key_validation_purchase");
                        if (parcelableExtra instanceof ValidatePaymentBody) {
                            validatePaymentBody = (ValidatePaymentBody) parcelableExtra;
                        } else {
                            validatePaymentBody = null;
                        }
                        validatePaymentBody2 = (ValidatePaymentBody) validatePaymentBody;
                    }
                    return validatePaymentBody2;
                }
                // Unlike the string branches, a null intent here yields null, so callers of index
                // 2 must handle null.
                return null;
            // Covers every index other than 0, 1 and 2, so both 3 and -1 read "key_order_number".
            default:
                CheckoutValidationActivity.Companion companion4 = CheckoutValidationActivity.Companion;
                Intent intent3 = this.activity.getIntent();
                if (intent3 != null) {
                    string = intent3.getStringExtra("key_order_number");
                } else {
                    string = null;
                }
                if (string != null) {
                    str = string;
                }
                return str;
        }
    }
}
