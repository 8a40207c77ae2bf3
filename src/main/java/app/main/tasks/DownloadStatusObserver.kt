/*
 * Consumes one-shot download state events and shows them in a snackbar held on the main activity.
 * A ShowSnackbar event creates and shows the snackbar. Starting, Pending and Progress events only
 * update the existing one and do nothing while none exists. A Progress event can dismiss it, and
 * so can a DismissSnackbar event.
 */
package app.main.tasks

import app.download2.DownloadSnackbar
import app.resource.StringResources
import com.torberio.scoop.presentation.library.item.DismissSnackbar
import com.torberio.scoop.presentation.library.item.LibraryItemState
import com.torberio.scoop.presentation.library.item.Pending
import com.torberio.scoop.presentation.library.item.Starting
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.loadImageProduct
import timber.log.Timber

internal class DownloadStatusObserver(private val activity: MainActivity) : (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        // An event that was already handled returns early. Unhandled content that is not a
        // LibraryItemState throws a ClassCastException.
        val info = (event.getContentIfNotHandled() ?: return) as LibraryItemState

        Timber.tag("DownloadStatus-Snackbar")
        Timber.d(info.toString())

        when (info) {
            is LibraryItemState.ShowSnackbar -> {
                // Replaces any earlier snackbar reference, so later updates go to this newest one.
                activity.downloadSnackbar = DownloadSnackbar(activity.binding.navHostFragment)
                activity.downloadSnackbar?.run {
                    catalogName.text = info.title
                    catalogImage.loadImageProduct(info.image)
                    snackbar.show()
                }
                activity.downloadSnackbar?.run {
                    timeText.text = activity.getString(StringResources.preparing_file)
                }
            }

            is Starting -> activity.downloadSnackbar?.run {
                timeText.text = activity.getString(StringResources.starting_download)
            }

            is Pending -> activity.downloadSnackbar?.run {
                timeText.text = activity.getString(StringResources.pending_download)
            }

            is LibraryItemState.Progress -> activity.downloadSnackbar?.run {
                // Cancels the snackbar's animator before the bar is set from real progress
                // numbers.
                animator.cancel()
                progressBar.progress = info.progress
                progressBar.max = info.max

                // Reaching or passing max, for example 100 of 100, dismisses the snackbar, but the
                // time text below is still written.
                if (info.progress >= info.max) {
                    snackbar.dismiss()
                }
                // A negative timeLeft, for example -1, shows a fixed placeholder instead of the
                // formatted estimate.
                timeText.text = if (info.timeLeft >= 0) {
                    timeText.context.getString(StringResources.time_left_download, info.timeLeft.toString())
                } else {
                    "Calculating time left..."
                }
            }

            is DismissSnackbar -> activity.downloadSnackbar?.snackbar?.dismiss()
        }
    }
}
