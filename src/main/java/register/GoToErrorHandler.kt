package register

import com.torberio.scoop.presentation.auth.register.RegisterActivity
import com.torberio.scoop.presentation.login.LoginActivity

/** "Already registered → Login": opens login in place of the registration screen. */
class GoToErrorHandler(val activity: RegisterActivity) : () -> Unit {
    override fun invoke() {
        LoginActivity.start(activity)
        activity.finish()
    }
}
