/*
 * Watches the full-name field and starts a FullNameValidationTask in the given scope whenever the
 * text differs from the last seen text. It cancels the previous job first. The task and this
 * watcher share jobRef and textRef: textRef holds the latest text, and the task compares against
 * it after its delay.
 */
package app.changeprofile

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class FullNameWatcher(
    val jobRef: Ref.ObjectRef<Job?>,
    val textRef: Ref.ObjectRef<String?>,
    val scope: CoroutineScope,
    val delayMillis: Long,
    val binding: ActivityChangeProfileBinding,
    val activity: ChangeProfileActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {

        if (editable == null) return

        val currentText = editable.toString()

        // A callback whose text equals the last seen text starts no new job and leaves the pending
        // one running.
        if (textRef.element != currentText) {
            jobRef.element?.cancel()
            textRef.element = currentText

            jobRef.element = scope.launch {
                FullNameValidationTask(delayMillis, textRef, currentText, binding, activity).run()
            }
        }
    }
}
