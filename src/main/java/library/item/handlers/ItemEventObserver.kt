package library.item.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.library.item.DownloadZipCoroutine
import com.torberio.scoop.presentation.library.item.ItemExpired
import com.torberio.scoop.presentation.library.item.ItemUiState
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.fileDownloadZipPath
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.resource.StringResources

class ItemEventObserver(
    private val fragment: Fragment,
    private val controller: ItemCollectionController
) : (Event<ItemUiState>) -> Unit {
    override fun invoke(event: Event<ItemUiState>) {
        // A null from contentIfNotHandled skips the event, so nothing below runs for it.
        event.contentIfNotHandled?.let { state ->
            when (state) {
                is ItemExpired -> {
                    fragment.showInformationDialog(
                        resultMessage = fragment.getString(StringResources.package_item_expired),
                        description = fragment.getString(StringResources.desc_item_expired),
                        negativeLabel = fragment.getString(StringResources.cancel),
                        positiveLabel = fragment.getString(StringResources.renewal_subscription),
                        negativeClick = ExpiredCancelCallback,
                        positiveClick = FragmentCallback(fragment, 1)
                    )
                    // Loading is hidden after the expiry dialog is requested, so the spinner does
                    // not linger behind it.
                    controller.onHideLoading()
                }

                is ItemUiState.ItemLoading -> {
                    // This work is tied to the fragment's lifecycle, so it is cancelled if the
                    // fragment is destroyed.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        ItemLoadingCoroutine(
                            controller,
                            state
                        )()
                    }
                }

                is ItemUiState.ItemDownload -> {
                    controller.onHideLoading()
                    // The flag is set before the download launches, so any later ItemDownload
                    // event shows the download-once dialog instead of starting another download.
                    if (!controller.collectionItemViewModel.downloadInfoShown) {
                        controller.collectionItemViewModel.downloadInfoShown = true
                        controller.collectionItemViewModel.run {
                            // The path is resolved here while the fragment is attached. The
                            // coroutine below runs in viewModelScope, which can outlive the
                            // fragment, and requireContext would throw there.
                            val zipPath = fragment.requireContext().fileDownloadZipPath(state.item.itemId)
                            // viewModelScope keeps the download running across fragment view
                            // recreation.
                            viewModelScope.launch {
                                DownloadZipCoroutine(
                                    this@run,
                                    state.item,
                                    zipPath
                                )()
                            }
                        }
                    } else {
                        fragment.showInformationDialog(
                            resultMessage = fragment.getString(StringResources.title_info_download_once),
                            description = fragment.getString(StringResources.desc_info_download_once),
                            negativeLabel = fragment.getString(StringResources.keep_download_now),
                            positiveLabel = fragment.getString(StringResources.cancel),
                            negativeClick = DownloadOnceKeepCallback,
                            positiveClick = ControllerCallback(controller, 1)
                        )
                    }
                }
            }
        }
    }
}
