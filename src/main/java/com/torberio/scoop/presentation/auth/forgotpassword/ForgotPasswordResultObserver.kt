/*
 * Reacts to the outcome of a forgot-password request. A null result is ignored; for any other
 * result the loading view is hidden and the send button re-enabled before branching, so the form
 * is usable again on both success and failure. Success opens the sent-email confirmation screen. A
 * UserAuthException is shown as a toast and flags the email field; any other exception goes to the
 * generic error toast.
 */
package com.torberio.scoop.presentation.auth.forgotpassword

import com.torberio.scoop.StringResources
import com.torberio.scoop.core.UserAuthException
import com.torberio.scoop.presentation.auth.success.SuccessSendEmailActivity
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import common.CommonStrings
import result.AuthResult

class ForgotPasswordResultObserver(
    private val activity: ForgotPasswordActivity
) : (AuthResult<*>?) -> Unit {
    override fun invoke(result: AuthResult<*>?) {
      result?.let {
          val loadingView = activity.binding.loadingView
          loadingView.setGone()
          val btnSend = activity.binding.btnSend
          btnSend.isEnabled = true

          when (it) {
              is AuthResult.Success -> {
                  SuccessSendEmailActivity.start(
                      activity,
                      activity.getString(StringResources.text_resend_email_forgot_password),
                  )
              }

              is AuthResult.Failure -> {
                  val exception = it.error
                  when (exception) {
                      is UserAuthException -> {
                          // A null or empty exception message falls back to the unknown-error
                          // string, so the toast never shows blank text.
                          var message = exception.message.orEmpty()
                          if (message.isEmpty()) {
                              message = activity.getString(CommonStrings.error_unknown)
                          }
                          activity.showCustomToast(message, 1)
                          activity.setEmailFieldState(true)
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
