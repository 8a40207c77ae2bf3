package com.torberio.scoop.presentation.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityForgotPasswordBinding
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.setEnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.epub.CommonUtils

/**
 * Debounces email input: every edit that changes the text cancels the pending check, and only text
 * still unchanged after delayMillis is validated.
 */
class ForgotPasswordEmailWatcher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val lastTextRef: Ref.ObjectRef<String?>,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val activity: ForgotPasswordActivity,
    private val binding: ActivityForgotPasswordBinding,
    ): TextWatcher {
     override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // Do nothing
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val currentText = editable.toString()

            // When the text equals the last seen text, the pending check is kept and no new one is
            // scheduled, so a re-set of the same value triggers no second validation.
            if (lastTextRef.element != currentText) {
                jobRef.element?.cancel()
                lastTextRef.element = currentText

                jobRef.element = scope.launch {
                    delay(delayMillis)

                    // Only validate if the text hasn't changed again
                    if (lastTextRef.element == currentText) {

                        // Reset the email field state before validating
                        activity.setEmailFieldState(false)

                        // Empty input clears the error and disables send without flagging the
                        // field as invalid.
                        if (currentText.isEmpty()) {
                            binding.tilEmail.isErrorEnabled = false
                            binding.btnSend.setDisable()
                        } else {
                            if (CommonUtils.isValidEmail(currentText)) {
                                binding.tilEmail.isErrorEnabled = false
                                binding.btnSend.setEnable()
                            } else {
                                // An invalid address marks the field, shows the email error,
                                // disables send and moves focus back to the input.
                                activity.setEmailFieldState(true)
                                binding.tilEmail.isErrorEnabled = true
                                binding.btnSend.isEnabled = false
                                binding.tilEmail.error =
                                    activity.getString(StringResources.error_email)
                                binding.tieEmail.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }
}
