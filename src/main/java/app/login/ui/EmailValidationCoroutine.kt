/*
 * Waits, then checks the shared ref against the text this call was launched with, and leaves the
 * form unchanged if they differ. When they match, it scrolls, clears the field's flagged state,
 * and then handles the text. Empty text clears the error and disables login. Otherwise it writes
 * the text to viewModel.email and shows or clears the error using CommonUtils.isValidEmail.
 */
package app.login.ui

import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.setDisable
import app.epub.CommonUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Despite its name, jobRef holds the last email string, not a Job.
 */
suspend fun LoginActivity.emailValidationCoroutine(
    delayMs: Long,
    jobRef: Ref.ObjectRef<String?>,
    emailText: String,
    activity: LoginActivity,
    binding: ActivityLoginBinding
) {
    // If the job is cancelled during this delay, the coroutine ends here and touches no views.
    delay(delayMs)
    // Only validate if the text has not changed again during the delay
    if (jobRef.element == emailText) {
        activity.run {
            scrollToButton()
            // The state is reset to false first, so only the invalid branch below marks it true
            // again.
            updateFieldValidationState(activity.binding.tilEmail, activity.binding.tieEmail, false)
        }
        when {
            emailText.isEmpty() -> {
                binding.tilEmail.isErrorEnabled = false
                binding.btnLogin.setDisable()
            }

            else -> {
                activity.run {
                    // Only non-empty text reaches the view model, so clearing the field keeps the
                    // previous email there.
                    viewModel.email.value = emailText
                }

                if (CommonUtils.isValidEmail(emailText)) {
                    binding.tilEmail.isErrorEnabled = false
                } else {
                    binding.tilEmail.isErrorEnabled = true
                    binding.tilEmail.error = activity.getString(StringResources.error_email)
                    binding.tieEmail.requestFocus()
                    activity.updateFieldValidationState(activity.binding.tilEmail, activity.binding.tieEmail, true)
                }
            }
        }
    }
}
