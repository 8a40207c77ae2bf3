/*
 * Shows a custom toast for an Int event, reading the event's content as a string resource id.
 * Nothing is shown when contentIfNotHandled yields null.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.showCustomToast

class ToastEventHandler(private val activity: ReaderActivity) : (Event<Int>) -> Unit {
    override fun invoke(event: Event<Int>) {
        event.contentIfNotHandled?.let { resId ->
            activity.showCustomToast(activity.getString(resId))
        }
    }
}
