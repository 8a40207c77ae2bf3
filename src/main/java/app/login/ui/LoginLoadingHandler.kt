/*
 * Switches the login screen's loading state from a Boolean. True shows the loading view, disables
 * the login button and hides the keyboard, while false reverses the first two. A null argument
 * changes nothing.
 */
package app.login.ui

import app.epub.hideKeyboard
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

class LoginLoadingHandler(private val activity: LoginActivity) : (Any?) -> Any {
    override fun invoke(above: Any?): Any {
        above?.run {
            val result = above as Boolean
            activity.binding.loadingView.setVisibleOrGone(result)
            activity.binding.btnLogin.isEnabled = !result
            if (result) {
                activity.binding.root.hideKeyboard()
            }
        }
        return Unit
    }
}
