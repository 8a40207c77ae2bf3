/*
 * Checks the phone field once after a fixed 500 ms delay, reading the Editable captured at
 * construction. A leading zero is stripped and the cursor moved to the end. Otherwise the text is
 * checked with isValidPhoneNumber and the error state is set. Save is enabled only while the field
 * shows no error.
 */
package app.changeprofile

import android.text.Editable
import app.epub.isValidPhoneNumber
import app.util.orZero
import com.torberio.scoop.StringResources
import com.torberio.scoop.databinding.ActivityChangeProfileBinding
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import kotlinx.coroutines.delay

class PhoneValidationTask(
    val editable: Editable?,
    val binding: ActivityChangeProfileBinding,
    val activity: ChangeProfileActivity
) {
    suspend fun run() {
        delay(500) // 0.5s debounce
        val text = editable?.toString().orEmpty()
        with(binding) {
            // If input starts with "0", remove the leading zero
            if (text.startsWith("0")) {
                // For example, "0812" becomes "812". This branch leaves the error state untouched,
                // so Save keeps reflecting the previous result.
                tiePhone.setText(text.drop(1))
                tiePhone.setSelection(
                    tiePhone.text?.length.orZero()
                )
            } else if (text.isValidPhoneNumber()) {
                tilPhone.isErrorEnabled = false
            } else {
                tilPhone.isErrorEnabled = true
                tilPhone.error = activity.getString(StringResources.error_phone_number)
                tiePhone.requestFocus()
            }

            // === Button Save Enable/Disable ===
            btnSave.enable = !tilPhone.isErrorEnabled
        }
    }
}
