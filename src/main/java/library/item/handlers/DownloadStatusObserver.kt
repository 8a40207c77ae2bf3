/*
 * Reacts to one-shot download events for a library item by logging each unhandled result and
 * routing it by kind. An access-denied result shows a toast. A failed one clears the item view
 * model's state and opens an info dialog. A successful one unscrambles the metadata key and passes
 * it to the controller's download-success handling together with a DownloadSuccessCallback, which
 * later saves the file. The instance is itself the observer function, so it can be handed straight
 * to whatever delivers Event values.
 */
package library.item.handlers

import androidx.fragment.app.Fragment
import app.resource.StringRes
import com.torberio.scoop.domain.utils.SecureEncryptor
import com.torberio.scoop.presentation.library.item.AccessDenied
import com.torberio.scoop.presentation.library.item.DownloadResult
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import timber.log.Timber

class DownloadStatusObserver(
    private val controller: ItemCollectionController,
    private val fragment: Fragment,
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        // When this yields null the event is ignored and nothing is shown or logged.
        val downloadResult = event.contentIfNotHandled
        if (downloadResult != null) {
            // The event must carry a DownloadResult, otherwise this cast throws.
            val ty = downloadResult as DownloadResult
            // Timber.tag applies only to the next log call, so it has to stay directly before
            // Timber.d.
            Timber.tag("DownloadStatus-All")
            Timber.d(downloadResult.toString())
            when (ty) {
                is AccessDenied -> {
                    val message = fragment.getString(StringRes.StringResources.access_denied)
                    fragment.showCustomToast(
                        message = message,
                    )
                }
                is DownloadResult.Failed -> {
                    // The view model's state is cleared before the failure dialog is shown.
                    controller.collectionItemViewModel.clearState()
                    val title = fragment.getString(StringRes.StringResources.error_download_failed)
                    val message = fragment.getString(StringRes.StringResources.error_downloading_file)
                    controller.showInfoDialog(title, message)
                }
                is DownloadResult.Success -> {
                    with(ty) {
                        // The same unscrambled key goes both to the success handler and to the
                        // callback that saves the file.
                        val saltKey = SecureEncryptor.nativeUnscramble(metadata.key)
                        controller.handleOnDownloadSuccess(
                            saltKey = saltKey,
                            itemId = item.itemId,
                            brandId = item.brandId,
                            fileType = metadata.fileType,
                            onSuccess = DownloadSuccessCallback(controller, ty, saltKey),
                        )
                    }
                }
            }
        }
    }
}
