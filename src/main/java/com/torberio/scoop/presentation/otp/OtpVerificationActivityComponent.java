/*
 * Hilt entry point installed in ActivityComponent; its method lets the activity component inject
 * dependencies into OtpVerificationActivity.
 */
package com.torberio.scoop.presentation.otp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = OtpVerificationActivity.class
)
@GeneratedEntryPoint
public interface OtpVerificationActivityComponent {
  void injectOtpVerificationActivity(OtpVerificationActivity otpVerificationActivity);
}
