/*
 * Supplies values that OtpVerificationActivity needs, choosing among them with an integer kind
 * fixed at construction.
 */
package com.torberio.scoop.presentation.otp;

import functions.ActionCallback;
import com.torberio.scoop.databinding.ActivityOtpVerificationBinding;

public final class OtpActivityValueProvider implements ActionCallback {
    /**
     * Values 0 and 1 select specific cases; every other value falls to the password branch.
     */
    public final int valueKind;
    public final OtpVerificationActivity activity;

    public OtpActivityValueProvider(OtpVerificationActivity otpVerificationActivity, int i) {
        this.valueKind = i;
        this.activity = otpVerificationActivity;
    }

    // 0: view binding, 1: "email" extra, otherwise: "password" extra (empty when absent)
    @Override
    public final Object invoke() {
        int i = this.valueKind;
        OtpVerificationActivity otpVerificationActivity = this.activity;
        switch (i) {
            case 0:
                OtpVerificationActivity.Companion companion = OtpVerificationActivity.Companion;
                // Each call inflates a new binding; nothing is cached here.
                return ActivityOtpVerificationBinding.inflate(otpVerificationActivity.getLayoutInflater());
            case 1:
                OtpVerificationActivity.Companion companion2 = OtpVerificationActivity.Companion;
                String stringExtra = otpVerificationActivity.getIntent().getStringExtra("email");
                // A missing extra becomes an empty string, so callers never get null. For example,
                // an intent without "email" yields an empty string.
                return stringExtra == null ? "" : stringExtra;
            default:
                OtpVerificationActivity.Companion companion3 = OtpVerificationActivity.Companion;
                String stringExtra2 = otpVerificationActivity.getIntent().getStringExtra("password");
                return stringExtra2 == null ? "" : stringExtra2;
        }
    }
}
