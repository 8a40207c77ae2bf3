/*
 * Debounces typing in the new-password field the same way as the confirm watcher. The check runs
 * only when the text is still the latest after delayMillis. It stores the password in the view
 * model and scores it against four rules: length, uppercase, digit and special character. The
 * results go into uiState as per-rule indicators and the reset-enabled flag. After that it
 * re-checks the confirmation, updates the submit state and scrolls to the bottom.
 */
package com.torberio.scoop.presentation.auth.forgotpassword

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetPasswordWatcher(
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

            if (lastTextRef.element != currentText) {
                jobRef.element?.cancel()
                lastTextRef.element = currentText

                jobRef.element = scope.launch {
                    delay(delayMillis)
                    // Only validate if the text hasn't changed again
                    if (lastTextRef.element == currentText) {
                        with(activity.viewModel) {
                            password.value = currentText
                            val currentPW = password.value

                            // For example, "Abcdef1!" has 8 characters, an uppercase A, the digit
                            // 1 and the special !, so every rule passes; "abc1!" fails both length
                            // and uppercase.
                            val minLength = currentPW.length >= 8 && currentPW.isNotEmpty()
                            val hasUpper = currentPW.any { it.isUpperCase() }
                            val hasNum = currentPW.any { it.isDigit() }
                            // Any character that is neither a letter nor a digit counts as
                            // special, including a space.
                            val hasSpecial = currentPW.any { !it.isLetterOrDigit() }

                            // isResetEnabled follows the password policy alone; whether the
                            // confirmation matches is handled by validateConfirm and
                            // updateSubmitState.
                            val validPolicy = minLength && hasUpper && hasNum && hasSpecial

                            // Rule indicators: 2 when the rule is met, 1 when it is not
                            uiState.update { state ->
                                state.copy(
                                    isResetEnabled = validPolicy,
                                    minEight = if (minLength) 2 else 1,
                                    upper = if (hasUpper) 2 else 1,
                                    numberSpecial = if (hasNum && hasSpecial) 2 else 1,
                                )
                            }

                            // The confirmation is re-checked only once something has been typed
                            // into it, so an empty confirm field is not flagged while the password
                            // is still being edited.
                            if (confirmPassword.value.isNotEmpty()) {
                                validateConfirm()
                            }

                            updateSubmitState()
                            activity.scrollToBottom()
                        }
                    }
                }
            }
        }
    }
}
