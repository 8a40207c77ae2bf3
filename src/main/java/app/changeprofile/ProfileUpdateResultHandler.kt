/*
 * Handles the outcome of a profile update, delivered as an untyped value. Null is ignored, and a
 * Failure shows its message in an error toast. A Success shows the localized success text in a
 * custom toast and then leaves the screen through a back press.
 */
package app.changeprofile

import app.state.RequestResult
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage

class ProfileUpdateResultHandler(
    val activity: ChangeProfileActivity
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {

        if (result != null) {

            // A non-null value that is not a RequestResult makes this cast throw
            // ClassCastException.
            result as RequestResult

            when (result) {
                is RequestResult.Failure -> {
                    activity.showToastErrorMessage(result.message)
                }
                is RequestResult.Success -> {

                    // === Show custom toast ===
                    val message = activity.getString(StringResources.text_update_profile_success)
                    activity.showCustomToast(message)

                    // === Navigate back ===
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
