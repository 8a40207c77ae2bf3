/*
 * Function object that reacts to an authentication result on the change-password screen by first
 * hiding the loading view and re-enabling the save button, then branching on the outcome.
 */
package app.changepassword

import android.content.Intent
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity
import com.torberio.scoop.presentation.uikit.extension.setEnable
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import result.AuthResult

internal class ChangePasswordResultHandler(private val activity: ChangePasswordActivity) : (AuthResult<*>?) -> Unit {
  override fun invoke(value: AuthResult<*>?) {
    // A null value leaves the loading view and the button exactly as they are.
    if (value == null) return

    activity.binding.loadingView.setGone()
    activity.binding.btnSave.setEnable()

    // Success shows a confirmation toast and replaces the screen with the success screen, while
    // failure hands the error to the activity and keeps it open.
    when (value) {
      is AuthResult.Success -> {
        activity.showCustomToast(
          activity.getString(StringResources.text_change_password_success_title)
        )
        activity.startActivity(Intent(activity, ChangePasswordSuccessActivity::class.java))
        activity.finish()
      }

      is AuthResult.Failure -> {
        activity.handleException(value.error)
      }
    }
  }
}
