/*
 * Waits 500 ms, then checks the password length. For example, "abc" has length 3 and gets the
 * minimum-length error. "" and "abcdefgh" pass, and their text is stored in viewModel.password.
 * Either way the field's flagged state is set to the result.
 */
package app.login.ui

import android.text.Editable
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityLoginBinding
import com.torberio.scoop.presentation.login.LoginActivity
import kotlinx.coroutines.delay

suspend fun LoginActivity.passwordValidationCoroutine(
    password: Editable?,
    binding: ActivityLoginBinding,
    activity: LoginActivity
) {
    delay(500L)
    val text = password?.toString() ?: ""
    // Empty text counts as valid, so a cleared field shows no error.
    val isInvalid = text.isNotEmpty() && text.length < 8
    if (isInvalid) {
        activity.run {
            binding.tilPassword.isErrorEnabled = true
            binding.tilPassword.error = activity.getString(StringResources.text_minimum_8_character)
            binding.tilPassword.requestFocus()
        }
    } else {
        activity.run {
            binding.tilPassword.isErrorEnabled = false
            viewModel.password.value = text
        }
    }
    // This runs on both branches, so it can clear an earlier invalid mark as well as set one.
    activity.updateFieldValidationState(activity.binding.tilPassword, activity.binding.tiePassword, isInvalid)
}
