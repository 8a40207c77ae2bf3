/*
 * The caller creates the job and last-email refs and passes them in, so each edit can cancel the
 * job launched by the previous one. Each launched job runs emailValidationCoroutine in the given
 * scope. That coroutine checks the same last-email ref again after its delay.
 */
package app.login.ui

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.presentation.login.LoginActivity
import kotlinx.coroutines.launch

/**
 * Debounces email validation. Each edit that changes the text cancels the pending job, and a new
 * job waits delayDuration before validating.
 */
class EmailTextWatcher(
    private val jobRef: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>,
    private val lastEmailRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val delayDuration: Long,
    private val activity: LoginActivity,
    private val binding: ActivityLoginBinding
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        editable?.toString()?.let { emailText ->
            if (lastEmailRef.element != emailText) {
                jobRef.element?.cancel()
                // This is stored before the launch so the new job's check after the delay sees the
                // latest text.
                lastEmailRef.element = emailText
                jobRef.element = scope.launch {
                    activity.emailValidationCoroutine(
                        delayDuration,
                        lastEmailRef,
                        emailText,
                        activity,
                        binding
                    )
                }
            }
        }
    }

    /**
     * Only afterTextChanged is used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
