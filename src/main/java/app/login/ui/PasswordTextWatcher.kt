/*
 * Each edit scrolls to the button, cancels the previous check and starts a new one through
 * launchRepeatOnStarted. There is no equality check like the email watcher's, so an edit that
 * leaves the text the same also restarts the check. The Editable itself is passed on and read only
 * after the delay.
 */
package app.login.ui

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.launchRepeatOnStarted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class PasswordTextWatcher(
    private val activity: LoginActivity,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val binding: ActivityLoginBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(password: Editable?) {
        activity.scrollToButton()
        jobRef.element?.cancel()
        jobRef.element = activity.launchRepeatOnStarted {
            activity.passwordValidationCoroutine(password, binding, activity)
        }
    }
}
