/*
 * Hilt entry point installed in the activity component; Hilt calls injectForgotPasswordActivity to
 * fill ForgotPasswordActivity's injected members.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ForgotPasswordActivity.class)
@GeneratedEntryPoint
public interface ForgotPasswordActivityComponent {
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);
}
