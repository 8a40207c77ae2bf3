/*
 * For each unhandled Boolean event, shows a review prompt dialog when the value is true and logs
 * the value either way. The left button is wired to ItemDialogListener and the right one to
 * AllContentListener with the fragment and 0.
 */
package library.item.handlers

import androidx.fragment.app.Fragment
import app.resource.StringRes
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import timber.log.Timber

class ReviewPromptObserver(
    private val fragment: Fragment,
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        val ex = event.contentIfNotHandled
        if (ex != null) {
            // The payload must be a Boolean, otherwise the cast throws.
            val promptToReview = ex as Boolean
            if (promptToReview) {
                fragment.showInformationDialog(
                    title = fragment.getString(StringRes.StringResources.prompt_review_title),
                    description = fragment.getString(StringRes.StringResources.prompt_review_desc),
                    leftButtonClicked = ItemDialogListener,
                    rightButtonClicked = AllContentListener(fragment, 0),
                    leftButtonText = fragment.getString(StringRes.StringResources.no),
                    rightButtonText = fragment.getString(StringRes.StringResources.ya),
                    illustration = StringRes.DrawableRes.ic_rating_app,
                )
            }
            // This logging sits outside the if, so false values are logged too.
            Timber.tag("Sync Status")
            Timber.d(promptToReview.toString())
        }
    }
}
