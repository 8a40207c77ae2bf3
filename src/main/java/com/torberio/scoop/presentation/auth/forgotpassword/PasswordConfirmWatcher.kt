/*
 * Debounces typing in the confirm-password field. Each edit that changes the text cancels the
 * pending job and schedules a new one. After delayMillis that job acts only if the text is still
 * the latest. It then stores the value in the view model's confirmPassword, re-validates it,
 * recomputes the submit state and scrolls to the bottom. The job and last-text refs come from the
 * caller and carry state between calls.
 */
package com.torberio.scoop.presentation.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordConfirmWatcher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val lastTextRef: Ref.ObjectRef<String?>,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val activity: ResetPasswordActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val currentText = editable.toString()

            // Unchanged text leaves the pending job running, so setting the same value again
            // schedules nothing.
            if (lastTextRef.element != currentText) {
                jobRef.element?.cancel()
                lastTextRef.element = currentText
                jobRef.element = scope.launch {
                    delay(delayMillis)

                    // Only validate if the text hasn't changed again
                    if (lastTextRef.element == currentText) {
                        with(activity.viewModel) {
                            confirmPassword.value = currentText
                            validateConfirm()
                            updateSubmitState()
                            activity.scrollToBottom()
                        }
                    }
                }
            }
        }
    }
}
