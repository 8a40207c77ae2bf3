/*
 * Handles one-shot ItemUiState events and reads each one through contentIfNotHandled. An expired
 * item shows a renewal dialog and hides loading. A loading state runs DownloadSuspendLambda on the
 * IO dispatcher. A download state either starts the zip download or, when downloadInfoShown is
 * already set, asks the user about the running download.
 */
package library.item.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.presentation.library.item.downloadZipCoroutine
import com.torberio.scoop.presentation.library.item.ItemExpired
import com.torberio.scoop.presentation.library.item.ItemUiState
import com.torberio.scoop.presentation.uikit.extension.Event
import app.epub.FileUtils
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.resource.StringResources

/**
 * Implementing the function type lets observeDownloadState wrap it directly as
 * Observer(ItemEventObserver(...)).
 */
class ItemEventObserver(
    private val fragment: Fragment,
    private val controller: ItemCollectionController
) : (Event<ItemUiState>) -> Unit {
    override fun invoke(event: Event<ItemUiState>) {
        // When contentIfNotHandled returns null, the whole block is skipped, so nothing is shown.
        event.contentIfNotHandled?.let { state ->
            when (state) {
                is ItemExpired -> {
                    // The cancel button uses ExpiredCancelCallback and the renewal button uses
                    // FragmentCallback(fragment, 1); hiding the loading indicator does not wait
                    // for either.
                    fragment.showInformationDialog(
                        title = fragment.getString(StringResources.package_item_expired),
                        description = fragment.getString(StringResources.desc_item_expired),
                        leftButtonText = fragment.getString(StringResources.cancel),
                        rightButtonText = fragment.getString(StringResources.renewal_subscription),
                        leftButtonClicked = ExpiredCancelCallback,
                        rightButtonClicked = FragmentCallback(fragment, 1)
                    )
                    controller.onHideLoading()
                }

                is ItemUiState.ItemLoading -> {
                    // The coroutine is tied to the fragment's lifecycle and runs on IO;
                    // DownloadSuspendLambda is built from the controller and this loading state,
                    // then invoked with the coroutine's own scope.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        DownloadSuspendLambda(
                            controller,
                            state
                        )(this)
                    }
                }

                is ItemUiState.ItemDownload -> {
                    // Loading is hidden in both branches, before either the download starts or the
                    // dialog appears.
                    controller.onHideLoading()
                    // The flag is set before the download launches, so an ItemDownload event while
                    // it runs shows the download-once dialog instead of starting another download
                    // (SaveSuccessCallback, a failure or a cancel clears it).
                    if (!controller.collectionItemViewModel.downloadInfoShown) {
                        controller.collectionItemViewModel.downloadInfoShown = true
                        controller.collectionItemViewModel.run {
                            // The zip path depends only on the context and the item's itemId, so
                            // the same item always maps to the same download location.
                            val zipPath = FileUtils.fileDownloadZipPath(fragment.requireContext(), state.item.itemId)
                            downloadZipCoroutine(state.item, zipPath)
                        }
                    } else {
                        // Keeping the download runs DownloadOnceKeepCallback, and cancelling runs
                        // ControllerCallback(controller, 1).
                        fragment.showInformationDialog(
                            title = fragment.getString(StringResources.title_info_download_once),
                            description = fragment.getString(StringResources.desc_info_download_once),
                            leftButtonText = fragment.getString(StringResources.keep_download_now),
                            rightButtonText = fragment.getString(StringResources.cancel),
                            leftButtonClicked = DownloadOnceKeepCallback,
                            rightButtonClicked = ControllerCallback(controller, 1)
                        )
                    }
                }
            }
        }
    }
}
