/*
 * Debounces edits to the new-password field and, once the text has settled for debounceMillis,
 * writes it to the view model and scores it against the requirements: at least eight characters, a
 * capital letter, and both a digit and a symbol. It then rechecks the confirmation field, updates
 * the match and submit state, and scrolls to the save button. The job and last-text holders are
 * shared references that the caller owns.
 */
package app.changepassword

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.orFalse

class NewPasswordWatcher(
  private val jobRef: Ref.ObjectRef<Job?>,
  private val lastTextRef: Ref.ObjectRef<String?>,
  private val scope: CoroutineScope,
  private val debounceMillis: Long,
  private val activity: ChangePasswordActivity
) : TextWatcher {
  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

  override fun afterTextChanged(textEditable: Editable?) {
    val text = textEditable?.toString() ?: return

    if (lastTextRef.element == text) return
    jobRef.element?.cancel()
    lastTextRef.element = text

    jobRef.element = scope.launch {
      delay(debounceMillis)
      if (lastTextRef.element == text) {
        activity.viewModel.apply {
          newPassword.value = text
          val password = newPassword.value
          // Example: "Abc12#xy" has 8 characters, a capital, digits and a symbol, so every state
          // becomes 2 and there is no error, while "abc" leaves every state at 1.
          val hasMinLength = password.length >= 8 && password.isNotEmpty()
          val hasCapital = password.any { it.isUpperCase() }
          val hasNumber = password.any { it.isDigit() }
          // Any character that is neither a letter nor a digit counts as a symbol, and that
          // includes a space.
          val hasSymbol = password.any { !it.isLetterOrDigit() }
          val isValid = hasMinLength && hasCapital && hasNumber && hasSymbol
          // Requirement states: 2 when met, 1 when not
          mutableState.update {
            it.copy(
              newPasswordHasError = !isValid,
              requireCharsState = if (hasMinLength) 2 else 1,
              requireCapitalState = if (hasCapital) 2 else 1,
              requireNumberState = if (hasNumber && hasSymbol) 2 else 1
            )
          }
          // The confirmation is checked again only after the user has typed something into it.
          if (confirmPassword.value.isNotEmpty()) {
            validateConfirmPassword()
          }
          if (isSameAsOldPassword.value.orFalse() && oldPassword.value.isNotEmpty()) {
            val isSameAsOld = oldPassword.value == password
            isSameAsOldPassword.value = isSameAsOld
            mutableState.update {
              it.copy(newPasswordHasError = isSameAsOld)
            }
          } else {
            updatePasswordMatch()
          }
          updateSubmitButton()
        }

        // Scrolling happens after the view model update, once the requirement display has been
        // refreshed.
        activity.scrollToButton(activity.binding.btnSave.top)
      }
    }
  }
}
