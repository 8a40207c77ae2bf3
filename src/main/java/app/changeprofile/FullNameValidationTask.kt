/*
 * Runs one debounced check of the full-name field. After waiting delayMillis, it proceeds only if
 * the shared nameRef still holds the text this task was created for, so a task whose text has
 * since been replaced does nothing. An empty name shows an error and refocuses the field. Save is
 * enabled exactly when the field shows no error.
 */
package app.changeprofile

import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class FullNameValidationTask(
    val delayMillis: Long,
    val nameRef: Ref.ObjectRef<String?>,
    val name: String,
    val binding: ActivityChangeProfileBinding,
    val activity: ChangeProfileActivity
) {
    suspend fun run() {
        delay(delayMillis) // debounce

        if (nameRef.element == name) {
            with(binding) {
                if (name.isEmpty()) {
                    tilFullName.isErrorEnabled = true
                    tilFullName.error =
                        activity.getString(StringResources.error_name_cannot_empty)
                    tieFullName.requestFocus()
                } else {
                    tilFullName.isErrorEnabled = false
                }

                // === Button Save Enable/Disable ===
                btnSave.enable = !tilFullName.isErrorEnabled
            }
        }
    }
}
