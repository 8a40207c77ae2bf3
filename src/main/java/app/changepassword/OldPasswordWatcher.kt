/*
 * Debounces edits to the old-password field. Each change cancels the pending job and records the
 * text, and only a value left unchanged for debounceMillis is written to the view model, which
 * then recomputes password match and submit state before the form scrolls to the new-password
 * field. The job and last-text holders are shared references that the caller creates and keeps
 * across events.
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

class OldPasswordWatcher(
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
      // This check after the delay makes sure only the newest recorded text is applied.
      if (lastTextRef.element == text) {
        activity.viewModel.apply {
          oldPassword.value = text
          updatePasswordMatch()
          updateSubmitButton()
        }
        activity.scrollToButton(activity.binding.tilNewPassword.top)
      }
    }
  }
}
