/*
 * Debounces edits to the confirm-password field. Each change cancels the pending job and records
 * the text, and once the text has stayed the same for debounceMillis it is written to the view
 * model. The view model then validates the confirmation, refreshes the submit button, and the form
 * scrolls to the save button. The caller creates the shared job and last-text references.
 */
package app.changepassword

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmPasswordWatcher(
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
      // After the delay the text is applied only if no newer text has been recorded.
      if (lastTextRef.element == text) {
        activity.viewModel.apply {
          confirmPassword.value = text
          validateConfirmPassword()
          updateSubmitButton()
        }
        activity.scrollToButton(activity.binding.btnSave.top)
      }
    }
  }
}
