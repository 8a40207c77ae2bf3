/*
 * Receives a generated key and opens the item in the reader through the controller. With keyType 0
 * the key decrypts the EPUB files in the item's directory, and the decrypted path is opened with
 * an empty password. Any other keyType treats the key as the PDF password and opens the item's
 * stored file path directly. In either mode an empty key is reported through controller.showError,
 * and onHideLoading is not called here.
 */
package library.item.handlers

import androidx.fragment.app.Fragment
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.uikit.extension.decryptEpub
import app.epub.FileUtils

// keyType: 0 = epub key, otherwise pdf password
class KeyCallback(
    private val keyType: Int,
    private val controller: ItemCollectionController,
    private val itemId: Int,
    private val item: ItemCollectionUiModel,
    private val fragment: Fragment,
) : (String) -> Unit {
    override fun invoke(key: String) {
        when (keyType) {
            0 -> {
                if (key.isEmpty()) {
                    controller.showError("generate epub key", Exception("generate epub key is empty"))
                } else {
                    // Loading is hidden before decryption, so a later decrypt failure is reported
                    // after the indicator is already gone.
                    controller.onHideLoading()
                    val directoryPath = FileUtils.fileDirectoryInItemId(fragment.requireContext(), itemId)
                    // A null result or a null path means the EPUB could not be opened and leads to
                    // the error branch below.
                    val resultPath = decryptEpub(directoryPath, itemId, key, fragment.requireContext())
                    val filePath = resultPath?.path
                    if (filePath != null) {
                        // The last argument is the password, and it is empty here because the key
                        // was already spent on decryption.
                        controller.openReader(
                            itemId,
                            item.metaFileType.type,
                            filePath,
                            item.name,
                            item.author,
                            item.productUrl,
                            item.image,
                            item.isComicOrManga,
                            "",
                        )
                    } else {
                        controller.showError("decrypt epub", Exception("file epub can't be opened cause file has error"))
                    }
                }
            }
            else -> {
                if (key.isEmpty()) {
                    controller.showError("pdf password", Exception("generate pdf password is empty"))
                } else {
                    controller.onHideLoading()
                    // The key itself is passed as the password, and the path comes from
                    // FileUtils.filePathItemId rather than from a decrypted copy.
                    controller.openReader(
                        itemId,
                        item.metaFileType.type,
                        FileUtils.filePathItemId(fragment.requireContext(), itemId),
                        item.name,
                        item.author,
                        item.productUrl,
                        item.image,
                        item.isComicOrManga,
                        key,
                    )
                }
            }
        }
    }
}
