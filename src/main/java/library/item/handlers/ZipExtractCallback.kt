/*
 * Takes a generated zip key, extracts the item's zip file with it and then runs onComplete. An
 * empty key is reported through the controller and returns early, so onComplete does not run.
 */
package library.item.handlers

import androidx.fragment.app.Fragment
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import app.epub.FileUtils
import timber.log.Timber

class ZipExtractCallback(
    private val controller: ItemCollectionController,
    private val fragment: Fragment,
    private val itemId: Int,
    private val metaFileType: MetaFileType,
    private val onComplete: () -> Unit,
) : (String) -> Unit {
    override fun invoke(key: String) {
        if (key.isEmpty()) {
            val exception = Exception("generate zip key is empty")
            controller.showError("generate zip key", exception)
            return
        }

        // The file type is passed in its integer form, and onComplete runs only after this call
        // returns.
        FileUtils.extractZipFile(
            fragment.requireContext(),
            itemId,
            key,
            metaFileType.typeInt,
        )
        Timber.tag("DownloadStatus-All")
        Timber.d("Completly Done")
        onComplete.invoke()
    }
}
