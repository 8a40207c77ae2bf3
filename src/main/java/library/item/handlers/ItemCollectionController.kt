/*
 * Connects a fragment to CollectionItemViewModel for an item collection. It attaches LiveData
 * observers, each given the fragment and often this controller, and derives a zip key once a
 * download succeeds. It also opens the reader activity through syncDataLauncher and shows error
 * dialogs. The observe methods use fragment.viewLifecycleOwner, so they need the fragment's view
 * to exist. On failure, the download state is reset and the error is reported to AnalyticsFacade.
 */
package library.item.handlers

import app.analytics3.AnalyticsFacade
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.uikit.extension.newGenerateZipKey
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import com.torberio.scoop.presentation.uikit.extension.startActivityForResultAnotherModule
import common.CommonCallback
import crypto.ConfigPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.resource.StringResources
import shared.SharedCallback
import timber.log.Timber

/**
 * The collaborators are public so observers and callbacks can reach them; ItemEventObserver, for
 * example, reads collectionItemViewModel and calls onHideLoading. When the caller passes nothing,
 * onHideLoading is CommonCallback(23).
 */
class ItemCollectionController(
    val fragment: Fragment,
    val configPrefs: ConfigPrefs,
    val collectionItemViewModel: CollectionItemViewModel,
    val configViewModel: ConfigViewModel,
    val syncDataLauncher: ActivityResultLauncher<Intent>,
    val onRefreshData: () -> Unit,
    val onHideLoading: () -> Unit = CommonCallback(23)
) {
    /**
     * Passes itemId, brandId, saltKey and four configPrefs values to newGenerateZipKey in the
     * fragment's lifecycleScope. The success path goes to ZipExtractCallback, which gets itemId,
     * fileType and onSuccess; the error path goes to ExtractErrorCallback.
     */
    fun handleOnDownloadSuccess(
        saltKey: String,
        itemId: Int,
        brandId: Int,
        fileType: MetaFileType,
        onSuccess: () -> Unit
    ) {
        try {
            newGenerateZipKey(
                fragment.lifecycleScope,
                itemId,
                configPrefs.getString("R1"),
                configPrefs.getString("ZIP_SALT"),
                configPrefs.getString("R2"),
                brandId,
                configPrefs.getString("R3"),
                saltKey,
                ZipExtractCallback(this, fragment, itemId, fileType, onSuccess),
                ExtractErrorCallback(this, 0)
            )
        } catch (e: Exception) {
            // Only exceptions thrown while the newGenerateZipKey call itself runs reach this
            // branch. It clears the view model's download state, logs, shows a failure dialog and
            // sends the exception text to both analytics calls.
            collectionItemViewModel.resetDownload()
            Timber.tag("DownloadStatus-All")
            Timber.d("Can't Extract $e")
            showInfoDialog(
                fragment.getString(StringResources.error_download_failed),
                fragment.getString(StringResources.error_processing_file)
            )
            AnalyticsFacade.logException("extract file $e")
            AnalyticsFacade.logFirebaseEvent("Security", "Can't Extract Zip $e")
        }
    }

    /**
     * Removes only the booleanEvent and downloadError observers; those added by
     * observeDownloadState stay until viewLifecycleOwner is destroyed, when LiveData drops them on
     * its own.
     */
    fun detachObservers() {
        collectionItemViewModel.run {
            booleanEvent.removeObservers(fragment.viewLifecycleOwner)
            downloadError.removeObservers(fragment.viewLifecycleOwner)
        }
    }

    fun openReader(
        itemId: Int,
        fileType: String,
        filePath: String,
        productName: String,
        productAuthor: String,
        productUrl: String,
        imageUrl: String,
        isComicOrManga: Boolean,
        pdfPassword: String
    ) {
        // Each argument becomes one bundle entry, including pdfPassword, and nothing is checked or
        // transformed first.
        val bundle = bundleOf(
            "key_reader_item_id" to itemId,
            "key_reader_file_type" to fileType,
            "key_reader_file_path" to filePath,
            "key_reader_is_comic_or_manga" to isComicOrManga,
            "productName" to productName,
            "productAuthor" to productAuthor,
            "productUrl" to productUrl,
            "imageUrl" to imageUrl,
            "key_reader_pdf_password" to pdfPassword
        )
        // The reader activity is named by a string rather than a class reference, so a rename is
        // not caught at compile time; its result goes to syncDataLauncher.
        fragment.startActivityForResultAnotherModule(
            "com.torberio.scoop.presentation.reader.ReaderActivity",
            bundle,
            syncDataLauncher
        )
    }

    /**
     * Each call wraps a new observer instance, so calling twice without detachObservers delivers
     * every event twice.
     */
    fun observeItemState() {
        collectionItemViewModel.booleanEvent.observe(fragment.viewLifecycleOwner,
            Observer(ReviewPromptObserver(fragment))
        )

        collectionItemViewModel.downloadError.observe(fragment.viewLifecycleOwner,
            Observer(ErrorMessageObserver(fragment, this))
        )
    }

    fun observeDownloadState() {
        collectionItemViewModel.run {
            // Inside run, this is the view model, so the controller must be passed as
            // this@ItemCollectionController.
            downloadResult.observe(fragment.viewLifecycleOwner,
                Observer(DownloadStatusObserver(this@ItemCollectionController, fragment))
            )
            stringValue.observe(fragment.viewLifecycleOwner,
                Observer(StringObfuscator())
            )
            statusState.observe(fragment.viewLifecycleOwner,
                Observer(ItemEventObserver(fragment, this@ItemCollectionController))
            )
        }
    }


    fun showError(intentName: String, it: Throwable) {
        // The title and description both use error_processing_file, and the description appends
        // the throwable's toString. Retry calls SharedCallback(this, 26) and the other button
        // calls SharedCallback(fragment, 27).
        fragment.showInformationDialog(
            title = fragment.getString(StringResources.error_processing_file),
            description = fragment.getString(StringResources.error_processing_file) + " " + it,
            leftButtonText = fragment.getString(StringResources.text_retry),
            rightButtonText = "Hubungi CS",
            leftButtonClicked = SharedCallback(this, 26),
            rightButtonClicked = SharedCallback(fragment, 27)
        )

        // The reset and logging run right after the dialog is requested and do not wait for a
        // button press; intentName prefixes both analytics entries.
        collectionItemViewModel.resetDownload()
        AnalyticsFacade.logException("Security $intentName", it)
        AnalyticsFacade.logFirebaseEvent("Security", "${intentName} $it")
    }



    /**
     * Launches on Dispatchers.Main in the fragment's lifecycleScope, so callers on any thread can
     * use it; the dialog is skipped if the lifecycle ends first, and the Job is returned so the
     * caller can cancel it.
     */
    fun showInfoDialog(title: String, desc: String): Job {
        return fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.showInformationDialog(title, desc)
        }
    }
}
