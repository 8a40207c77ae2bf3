/*
 * Handles login results for the login activity, with the branch chosen by the action code given at
 * construction. Code 0 starts OTP verification with the typed email and password. Code 1 shows a
 * connection error sheet. Any other code ends the login by opening identity setup, opening the
 * main screen, or returning to the caller.
 */
package app.login.ui

import android.app.Activity
import android.content.Intent
import app.epub.showGeneralErrorBottomSheet
import app.epub.startNewActivityAndClear
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.remote.responses.auth.login.otp.OtpDeauthorizeResponseData
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.login.identity.UserIdentityActivity
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.otp.OtpVerificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Result callbacks of LoginActivity, selected by [action].
class LoginResultHandler(private val activity: LoginActivity, private val action: Int) : (Any?) -> Any {
    override fun invoke(above: Any?): Any {
        when (action) {
            0 -> {
                above.run {
                    val data = above as OtpDeauthorizeResponseData
                    val email = activity.binding.tilEmail.editText?.text.toString()
                    val password = activity.binding.tilPassword.editText?.text.toString()
                    // A missing attempt count falls back to 1, so a response with neither field
                    // starts verification as attempt 1 of 1.
                    val retryCount = data.currentAttempt ?: 1
                    val maxRetryCount = data.maxAttempt ?: 1
                    OtpVerificationActivity.start(
                        activity, retryCount, maxRetryCount, email, password
                    )
                }
            }

            1 -> {
                above?.run {
                    // A null or false value shows nothing, and the sheet can be dismissed by the
                    // user.
                    if ((above as Boolean?) == true) {
                        val msg = activity.getString(StringResources.error_internet_connection)
                        activity.showGeneralErrorBottomSheet(
                            title = msg, layoutInflater = activity.layoutInflater, cancelable = true
                        )
                    }
                }
            }

            else -> {
                // True opens UserIdentityActivity, after which this activity returns RESULT_OK and
                // finishes.
                if (above as Boolean) {
                    activity.startActivity(Intent(activity, UserIdentityActivity::class.java))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // When the launch flag is set, the main screen is started through
                    // startNewActivityAndClear instead of handing a result back to the caller.
                    if (activity.shouldNewActivityLazy.value as Boolean) {
                        activity.startNewActivityAndClear(MainActivity::class.java)
                    } else {
                        val model = activity.viewModel
                        val applicationContext = activity.applicationContext
                        // The login context is saved on a global IO coroutine with the application
                        // context, so the save does not depend on this activity, which finishes
                        // right after.
                        GlobalScope.launch(Dispatchers.IO) {
                            model.sessionManager.saveLoginContext(applicationContext)
                        }
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }
            }
        }
        return Unit
    }
}
