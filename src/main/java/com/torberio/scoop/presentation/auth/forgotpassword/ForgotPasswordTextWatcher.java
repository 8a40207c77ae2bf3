/*
 * Watches the forgot-password input and does nothing in the before-change and on-change callbacks;
 * it acts only after each edit has been applied.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import android.text.Editable;
import android.text.TextWatcher;

import com.torberio.scoop.databinding.ActivityForgotPasswordBinding;

import runnables.BindingRunnable;

public final class ForgotPasswordTextWatcher implements TextWatcher {

    public final ActivityForgotPasswordBinding binding;

    public ForgotPasswordTextWatcher(ActivityForgotPasswordBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Posts a BindingRunnable built with the argument 16 to the scroll layout's queue, so it
        // runs on the UI thread after this callback returns rather than during the edit.
        binding.nestedScrollLayout.post(new BindingRunnable(binding, 16));
    }
}
