/*
 * Lazily supplies either the inflated view binding or the e-mail for the verification screen,
 * selecting the value by the kind fixed at construction.
 */
package com.torberio.scoop.presentation.auth.verification;

import com.torberio.scoop.databinding.ActivityEmailVerificationBinding;

import functions.ActionCallback;

public final class EmailVerificationLazyProvider implements ActionCallback {
	public EmailVerificationLazyProvider(EmailVerificationActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}
	// 0: view binding, otherwise the e-mail passed in the intent
	public final int kind;
	public final EmailVerificationActivity activity;
	@Override
	public final Object invoke() {
	switch (kind) {
	case 0: {
	final EmailVerificationActivity activity = this.activity;
			EmailVerificationActivity.Companion companion = EmailVerificationActivity.Companion;
			// Inflation uses the activity's own layout inflater, so it needs a live activity.
			return ActivityEmailVerificationBinding.inflate(activity.getLayoutInflater());
	}
	default: {
	final EmailVerificationActivity activity = this.activity;
			EmailVerificationActivity.Companion companion = EmailVerificationActivity.Companion;
			String stringExtra = activity.getIntent().getStringExtra("EXTRA_EMAIL");
			// A missing EXTRA_EMAIL extra yields an empty string, never null, so callers need no
			// null check.
			return stringExtra == null ? "" : stringExtra;
	}
	}
	}
}
