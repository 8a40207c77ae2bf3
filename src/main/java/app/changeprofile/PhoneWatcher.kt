/*
 * Watches the phone field and, on every change, cancels the previous validation job and starts a
 * PhoneValidationTask through launchRepeatOnStarted, keeping the new job in jobRef. Because the
 * earlier job is cancelled, the task's 500 ms delay acts as a debounce: only the last change
 * within that window is checked.
 */
package app.changeprofile

import android.text.Editable
import android.text.TextWatcher
import com.torberio.scoop.presentation.uikit.extension.launchRepeatOnStarted
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class PhoneWatcher(
    val jobRef: Ref.ObjectRef<Job?>,
    val activity: ChangeProfileActivity,
    val binding: ActivityChangeProfileBinding
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {

        jobRef.element?.cancel()
        jobRef.element = activity.launchRepeatOnStarted {
            PhoneValidationTask(editable, binding, activity).run()
        }
    }
}
