/*
 * Starts saving a downloaded item once the controller's download-success step calls it. A
 * coroutine is launched in the item view model's scope, and its body is a SaveDownloadedItem built
 * from the successful result's fields and the unscrambled key.
 */
package library.item.handlers

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.library.item.DownloadResult
import com.torberio.scoop.presentation.library.item.SaveDownloadedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadSuccessCallback(
    private val controller: ItemCollectionController,
    private val result: DownloadResult,
    private val saltKey: String,
) : () -> Unit {
    override fun invoke() {
        val viewModel = controller.collectionItemViewModel
        // result must be a DownloadResult.Success, otherwise the cast throws.
        with(result as DownloadResult.Success) {
            // viewModelScope ties the save to the view model's lifetime, and Dispatchers.IO keeps
            // the file work off the main thread.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = SaveDownloadedItem(
                    item,
                    metadata,
                    viewModel,
                    file,
                    downloadId,
                    saltKey,
                    SaveSuccessCallback(controller, 0),
                ),
            )
        }
    }
}
