/*
 * Handles the outcome of a reset-password request. A null result is ignored. For any other result,
 * the loading view is hidden and the save button re-enabled first, so the form is usable again
 * whatever the outcome. Success shows a confirmation toast and starts LoginActivity. A
 * UserAuthException is shown as a toast of its message, or of the unknown-error string when that
 * message is null or empty. Any other exception goes to the generic error toast. Unlike the
 * forgot-password observer, no field is flagged on failure.
 */
package com.torberio.scoop.presentation.auth.forgotpassword

import com.torberio.scoop.StringResources
import com.torberio.scoop.core.UserAuthException
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.setEnable
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import common.CommonStrings
import result.AuthResult

class ResetPasswordResultObserver(
    private val activity: ResetPasswordActivity
) : (AuthResult<*>?) -> Unit {
    override fun invoke(result: AuthResult<*>?) {
        result?.let {
            val loadingView = activity.binding.loadingView
            loadingView.setGone()
            val btnSave = activity.binding.btnSave
            btnSave.setEnable()

          when (result) {
                is AuthResult.Success -> {
                    val message = activity.getString(StringResources.reset_password_success)
                    activity.showCustomToast(message)
                    LoginActivity.start(activity)
                }
                is AuthResult.Failure -> {
                    val exception = result.error
                    when (exception) {
                        is UserAuthException -> {
                            var message = exception.message.orEmpty()
                            if (message.isEmpty()) {
                                message = activity.getString(CommonStrings.error_unknown)
                            }
                            activity.showCustomToast(message, 1)
                        }

                        else -> {
                            activity.showToastErrorMessage(exception)
                        }
                    }

                }
            }
        }
    }
}
