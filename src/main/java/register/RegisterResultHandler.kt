/*
 * Reacts to registration results observed by the register screen. A Failure goes to the activity's
 * error conversion, and a Success opens email verification for the view model's email. Loading is
 * switched off in either case, and null values are ignored.
 */
package register

import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.auth.verification.EmailVerificationActivity
import result.AuthResult

class RegisterResultHandler(val activity: RegisterActivity) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        if (it != null) {

            when (val result = it as AuthResult<*>) {
                is AuthResult.Failure -> {
                    activity.handleConvertError(result.error)
                }
                is AuthResult.Success -> {
                    EmailVerificationActivity.start(activity, activity.getViewModel().email)
                }
            }
            activity.setLoading(false)
        }
    }
}
