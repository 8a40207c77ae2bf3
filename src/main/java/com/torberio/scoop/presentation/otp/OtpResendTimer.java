/*
 * Countdown that blocks OTP resend while time remains: each tick shows the remaining time and
 * keeps resend disabled, and finishing enables resend again.
 */
package com.torberio.scoop.presentation.otp;

import android.os.CountDownTimer;

public final class OtpResendTimer extends CountDownTimer {
    public final OtpVerificationActivity activity;

    public OtpResendTimer(OtpVerificationActivity otpVerificationActivity, long j) {
        // Ticks every 1000 ms over j ms, so j = 60000 gives about one tick per second for a
        // minute.
        super(j, 1000L);
        this.activity = otpVerificationActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        OtpVerificationActivity._access$enableResend(this.activity, true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // A tick reporting 0 ms left is skipped, leaving onFinish to re-enable resend.
        if (j == 0L) {
            return;
        }
        OtpVerificationActivity otpVerificationActivity = this.activity;
        OtpVerificationActivity._access$enableResend(otpVerificationActivity, false);
        otpVerificationActivity.getBinding().tvCounting.setText(OtpVerificationActivity._access$textValueCounting(otpVerificationActivity, j));
    }
}
