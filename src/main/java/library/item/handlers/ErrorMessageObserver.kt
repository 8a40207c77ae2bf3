/*
 * Shows an info dialog for each unhandled error event, whose payload is a triple of title and
 * message string resource ids; the third element is not read.
 */
package library.item.handlers

import androidx.fragment.app.Fragment
import com.torberio.scoop.presentation.uikit.extension.Event

class ErrorMessageObserver(
    private val fragment: Fragment,
    private val controller: ItemCollectionController,
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        val ex = event.contentIfNotHandled
        if (ex != null) {
            // (title resource, message resource, exception)
            val (titleRes, messageRes) = ex as Triple<*, *, *>
            // Both resource ids must be Int values, otherwise these casts throw.
            val message = fragment.getString(messageRes as Int)
            val title = fragment.getString(titleRes as Int)
            controller.showInfoDialog(title, message)
        }
    }
}
