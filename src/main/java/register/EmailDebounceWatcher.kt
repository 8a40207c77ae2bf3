/*
 * Debounces email typing on the register screen. Each edit cancels the pending validation job and,
 * if the text differs from the last seen text, launches a new one that waits debounceMs. The job
 * and the last text live in Ref holders supplied by the caller, so they persist across callbacks.
 * A job that survives its delay with the text still current validates the email and updates the
 * field's error state and the register button.
 */
package register

import android.text.Editable
import android.text.TextWatcher
import app.epub.isValidEmail
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityRegisterBinding
import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.uikit.extension.setDisable
import com.torberio.scoop.presentation.uikit.extension.setEnable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmailDebounceWatcher(
    val pendingJob: Ref.ObjectRef<Job?>,
    val lastText: Ref.ObjectRef<String?>,
    val scope: CoroutineScope,
    val debounceMs: Long,
    val activity: RegisterActivity,
    val binding: ActivityRegisterBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable returns before cancelling, so any pending job keeps running.
        val text = s?.toString() ?: return

        // Cancel the existing pending job, if any.
        pendingJob.element?.cancel()

        // If the user hasn't changed the visible text since last time, don't re-run.
        if (lastText.element == text) return

        lastText.element = text

        // Launch a new debounce job and store it in the Ref so the next keystroke can cancel it.
        pendingJob.element = scope.launch {
            // delay is cancellable, so a job cancelled by a later keystroke stops here. Example:
            // with debounceMs 300, typing a, b and c within 300 ms leaves only the job for "abc"
            // running.
            delay(debounceMs)
            // After the debounce period, check if nothing changed the text in the meantime.
            if (lastText.element != text) return@launch // user typed something else; skip processing.

            // Validate the email and update the UI
            val email = text
            when {
                // Empty input hides the error but keeps the register button disabled.
                email.isEmpty() -> {
                    activity.setEmailFieldState(false)
                    binding.tilEmail.isErrorEnabled = false
                    binding.btnRegister.setDisable()
                }

                email.isValidEmail() -> {
                    activity.setEmailFieldState(false)
                    binding.tilEmail.isErrorEnabled = false
                    binding.btnRegister.setEnable()
                }

                else -> {
                    activity.setEmailFieldState(true)
                    binding.tilEmail.isErrorEnabled = true
                    binding.btnRegister.isEnabled = false
                    binding.tilEmail.error = activity.getString(StringResources.error_email)
                    binding.tieEmail.requestFocus()
                }
            }
        }
    }
}
