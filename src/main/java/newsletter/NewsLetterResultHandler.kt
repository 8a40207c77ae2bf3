/*
 * Reacts to values observed for the newsletter screen, picking a branch by the type fixed at
 * construction and casting the untyped argument to what that branch expects. View states switch a
 * loading overlay, the subscribe button, the keyboard and window touch input. Error messages and
 * connection loss open bottom sheets, and any other type starts NewsLetterSuccessActivity through
 * startNewActivityAndClear.
 */
package newsletter

import android.view.View
import android.view.WindowManager
import app.epub.emptyString
import app.epub.hideKeyboard
import app.epub.showGeneralErrorBottomSheet
import app.epub.startNewActivityAndClear
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity
import app.state.UiIdle
import app.state.UiLoading
import app.state.UiState

class NewsLetterResultHandler(
    val activity: NewsLetterActivity,
    val type: Int
) : (Any?) -> Unit {

    // type selects the observed value: 0 view state, 1 error message, 2 connection loss, else subscription success
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // This is a non-null cast, so a null argument or any non-UiState value throws
                // instead of being ignored.
                val state = p1 as UiState
                when (state) {
                    is UiLoading -> {
                        activity.binding.viewLoading.root.visibility = View.VISIBLE
                        activity.binding.btnSubscription.isEnabled = false
                        activity.binding.root.hideKeyboard()
                        // Blocks every touch on the window while loading. The UiIdle branch must
                        // clear this flag, or the screen stays unresponsive.
                        activity.window?.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                    is UiIdle -> {
                        activity.binding.viewLoading.root.visibility = View.GONE
                        activity.binding.btnSubscription.isEnabled = true
                        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE )
                    }
                    else -> Unit
                }
            }

            1 -> {
                // This is a nullable cast, so a null message gives an empty description rather
                // than failing.
                val message = p1 as String?
                activity.showGeneralErrorBottomSheet(
                    title = activity.getString(StringResources.error_subscribe),
                    description = message ?: emptyString(),
                    layoutInflater = activity.layoutInflater
                )
            }

            2 -> {
                val connectionLost = p1 as Boolean?
                if (connectionLost == true) {
                    val title = activity.getString(StringResources.error_internet_connection)
                    activity.showGeneralErrorBottomSheet(
                        title = title,
                        layoutInflater = activity.layoutInflater,
                        cancelable = false
                    )
                }
            }

            else -> activity.startNewActivityAndClear(NewsLetterSuccessActivity::class.java)
        }
    }
}
