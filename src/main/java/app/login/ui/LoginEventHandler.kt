/*
 * Unwraps an Event once and routes its content: a String goes to handleErrorMessage, an Exception
 * goes to handleException, and an Int is shown as a string-resource toast. Content that was
 * already handled, or of any other type, does nothing.
 */
package app.login.ui

import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.showCustomToast

class LoginEventHandler(private val activity: LoginActivity) : (Any?) -> Any {
    override fun invoke(above: Any?): Any {
        (above as Event<*>).getContentIfNotHandled()?.let { content ->
            when (content) {
                is String -> activity.handleErrorMessage(content)
                is Exception -> activity.handleException(content)
                is Int -> activity.showCustomToast(activity.getString(content))
            }
        }
        return Unit
    }
}
