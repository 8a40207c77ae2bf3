package library.item.handlers

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torberio.scoop.presentation.uikit.extension.showInAppReviewDialog
import com.torberio.scoop.presentation.uikit.extension.startActivityAnotherModule

/** "No" on the review prompt: nothing to do. */
object ItemDialogListener : () -> Unit {
    override fun invoke() {}
}

/** "Cancel" on the expired-item dialog: nothing to do. */
object ExpiredCancelCallback : () -> Unit {
    override fun invoke() {}
}

/** "Keep downloading" on the download-once dialog: the running download goes on. */
object DownloadOnceKeepCallback : () -> Unit {
    override fun invoke() {}
}

/** kind 0: "Yes" on the review prompt asks for the in-app review. */
class AllContentListener(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.showInAppReviewDialog()
    }
}

/** kind 1: "Renew" on the expired-item dialog opens the subscription screen. */
class FragmentCallback(private val fragment: Fragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            fragment.startActivityAnotherModule(
                "com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity",
                null as Bundle?
            )
        }
    }
}

/** kind 1: "Cancel" on the download-once dialog stops the running download. */
class ControllerCallback(private val controller: ItemCollectionController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            val viewModel = controller.collectionItemViewModel
            viewModel.cancelDownload(viewModel.downloadId)
            viewModel.resetDownload()
        }
    }
}

/**
 * kind 0: the downloaded item is saved; the download has ended, so the next tap may start another
 * (resetDownload also closes the snackbar); show the list again.
 */
class SaveSuccessCallback(private val controller: ItemCollectionController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            controller.collectionItemViewModel.resetDownload()
            controller.fragment.view?.post { controller.onRefreshData() }
        }
    }
}

/** Logs the sync status text of a bulk reading-progress sync. */
class StringObfuscator : (String?) -> Unit {
    override fun invoke(status: String?) {
        if (status != null) timber.log.Timber.tag("Sync Status").d(status)
    }
}
