/*
 * Hilt entry point in the activity component; injectResetPasswordActivity fills
 * ResetPasswordActivity's injected members when Hilt calls it.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ResetPasswordActivity.class)
@GeneratedEntryPoint
public interface ResetPasswordActivityComponent {
    void injectResetPasswordActivity(ResetPasswordActivity activity);
}
