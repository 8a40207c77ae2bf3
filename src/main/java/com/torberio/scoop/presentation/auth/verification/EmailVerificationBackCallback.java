/*
 * Back-press callback whose initial enabled state comes from the constructor and can later be
 * toggled through the base class.
 */
package com.torberio.scoop.presentation.auth.verification;

import androidx.activity.OnBackPressedCallback;

public final class EmailVerificationBackCallback extends OnBackPressedCallback {
	public EmailVerificationBackCallback(boolean enabled) {
	super(enabled);
	}

	// Back presses are consumed and ignored while enabled.
	@Override
	public final void handleOnBackPressed() {
	}
}
