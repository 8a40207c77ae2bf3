/*
 * Collects password-form state from the view model and renders it onto the activity's views: the
 * old-password error text and flag, the field styling, the new-password requirement display and
 * the save button's enabled flag. Every emission rewrites all of these, so the views follow the
 * latest state.
 */
package app.changepassword

import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ChangePasswordStateCollector(private val activity: ChangePasswordActivity) :
  FlowCollector<ChangePasswordViewModel.PasswordState> {
  override suspend fun emit(value: ChangePasswordViewModel.PasswordState) {
    activity.binding.apply {
      tilOldPassword.apply {
        error = if (value.oldPasswordHasError) {
          activity.getString(StringResources.error_password_empty)
        } else {
          // A null message together with isErrorEnabled false removes the error row.
          null
        }
        isErrorEnabled = value.oldPasswordHasError
      }
      activity.setPasswordFieldState(value.oldPasswordHasError, tilOldPassword, tieOldPassword)

      activity.handleRequireNewPassword(value)

      btnSave.isEnabled = value.submitButtonEnable
    }
  }
}
