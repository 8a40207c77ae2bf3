/*
 * Shows the reading-reminder bottom sheet when an Int event arrives. The event's count decides
 * whether a third, don't-show-again label is passed, and each of the sheet's four callbacks is
 * wired to a ReaderAction that carries out that choice.
 */
package app.reader.handlers

import app.resource.DrawableRes
import com.torberio.scoop.StringResources
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.uikit.bottomsheet.InformationVerticalBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.hideDialog

class InformationDialogHandler(private val activity: ReaderActivity) : (Event<Int>) -> Unit {
    override fun invoke(event: Event<Int>) {
        // A count of 3 or more passes the third label. At 2 or less, null is passed in its place,
        // so 3 gives the label and 2 gives null.
        event.contentIfNotHandled?.let { openCount ->
            val dialog = InformationVerticalBottomSheetDialog.newInstance(
                activity.getString(StringResources.reading_reminder_title),
                activity.getString(StringResources.reading_reminder_desc),
                DrawableRes.ic_reading_reminder,
                activity.getString(StringResources.activate),
                activity.getString(StringResources.reminde_later),
                if (openCount > 2) activity.getString(StringResources.dont_show_again) else null
            )

            // Dismissing the sheet and pressing the second button both reload, the first button
            // saves the reminder schedule, and the third hides the reader menu.
            dialog.setOnDismissDialog(ReaderAction(activity, 1))
            dialog.setOnFirstActionClicked(ReaderAction(activity, 2))
            dialog.setOnSecondActionClicked(ReaderAction(activity, 3))
            dialog.setOnThirdActionClicked(ReaderAction(activity, 4))
            // The same tag is given to hideDialog and to show, so the two strings must stay equal.
            dialog.show(activity.hideDialog("information-dialog-tag"), "information-dialog-tag")
        }
    }
}
