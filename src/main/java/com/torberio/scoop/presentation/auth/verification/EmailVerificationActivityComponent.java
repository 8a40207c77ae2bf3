/*
 * Declares the entry point, installed in Hilt's activity component, through which
 * EmailVerificationActivity receives its member injection.
 */
package com.torberio.scoop.presentation.auth.verification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmailVerificationActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface EmailVerificationActivityComponent {
  /**
   * Called with the activity instance to fill its injected members.
   */
  void injectEmailVerificationActivity(EmailVerificationActivity uncheckedType);
}
