/*
 * Produces the decryption key for an item whose UI state is loading, with the route chosen by the
 * item's meta file type. For EPUB it asks newGenerateEpubKey for a key built from the edition code
 * and two config salts, turns the returned bytes into a String and passes it to a KeyCallback of
 * type 0. For PDF it calls newGeneratePdfKey with several config values, the brand id and the meta
 * key, and passes the result to a KeyCallback of type 1. Reported failures go to
 * ExtractErrorCallback with type 1 or 2. Exceptions thrown directly hide loading, show an error
 * dialog and are logged to analytics.
 */
package library.item.handlers

import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsFacade
import app.resource.StringRes
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.library.item.ItemUiState
import com.torberio.scoop.presentation.uikit.extension.newGenerateEpubKey
import com.torberio.scoop.presentation.uikit.extension.newGeneratePdfKey
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class DownloadSuspendLambda(
    private val controller: ItemCollectionController,
    private val state: ItemUiState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // state must be ItemUiState.ItemLoading, otherwise the cast throws before any key work
        // starts.
        val item = (state as ItemUiState.ItemLoading).item
        val itemId = item.itemId

        when (item.metaFileType) {
            MetaFileType.EPUB -> {
                try {
                    with(controller) {
                        // KeyCallback type 0 takes the EPUB route, which decrypts the files before
                        // the reader opens.
                        val onKey = KeyCallback(0, controller, itemId, item, fragment)
                        // The helper is given the fragment's lifecycleScope, which is cancelled
                        // when the fragment is destroyed.
                        newGenerateEpubKey(
                            fragment.lifecycleScope,
                            productId = itemId.toString(),
                            editionCode = item.editionCode,
                            salt1 = configPrefs.get("SALT_1"),
                            salt2 =
                                configPrefs.get(
                                    "SALT_2",
                                ),
                            result = { key -> onKey(String(key)) },
                            exception = ExtractErrorCallback(controller, 1),
                        )
                    }
                } catch (e: Exception) {
                    // Only exceptions thrown by the call itself land here, while errors passed to
                    // the exception callback are handled by ExtractErrorCallback.
                    controller.onHideLoading()
                    Timber.tag("DownloadStatus-All")
                    Timber.d("Error Cause $e")
                    controller.showInfoDialog(
                        controller.fragment.getString(StringRes.StringResources.error_reader),
                        controller.fragment.getString(StringRes.StringResources.error_processing_file),
                    )
                    // Both analytics calls run in addition to the dialog, and the event text
                    // embeds the exception's string form.
                    AnalyticsFacade.logException("unzip file", e)
                    AnalyticsFacade.logFirebaseEvent("Open File", "Error unzip epub file $e")
                }
            }
            MetaFileType.PDF -> {
                try {
                    with(controller) {
                        // Unlike the EPUB branch, the PDF key goes straight to KeyCallback type 1,
                        // which uses it as the reader password.
                        newGeneratePdfKey(
                                fragment.lifecycleScope,
                                itemId = itemId,
                                r1 = configPrefs.get("R1"),
                                pdfSalt = configPrefs.get("PDF_SALT"),
                                r2 = configPrefs.get("R2"),
                                brandId = item.brandId,
                                r3 = configPrefs.get("R3"),
                                metaKey = item.metaKey,
                                result = KeyCallback(1, controller, itemId, item, fragment),
                                exception = ExtractErrorCallback(controller, 2),
                            )
                    }
                } catch (e: Exception) {
                    // This recovery matches the EPUB branch and differs only in the analytics
                    // event text.
                    controller.onHideLoading()
                    Timber.tag("DownloadStatus-All")
                    Timber.d("Error Cause $e")
                    controller.showInfoDialog(
                        controller.fragment.getString(StringRes.StringResources.error_reader),
                        controller.fragment.getString(StringRes.StringResources.error_processing_file),
                    )
                    AnalyticsFacade.logException("unzip file", e)
                    AnalyticsFacade.logFirebaseEvent("Open File", "Error unzip pdf file $e")
                }
            }
        }
    }
}
