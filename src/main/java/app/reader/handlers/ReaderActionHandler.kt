/*
 * Maps an integer action code to one reader callback, so one class can serve as many (Any?) ->
 * Unit listeners on the reader activity. Each invocation runs in the activity's scope, and what
 * value holds depends on the code: a publication, a note, a Boolean or a locator, each cast
 * without a check.
 */
package app.reader.handlers

import app.epub.CommonUtils
import app.epub.checkSystemWritePermission
import app.reader.notes.Note
import com.torberio.scoop.R
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.configuration.ReaderConfigurationFragment
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment
import com.torberio.scoop.presentation.uikit.extension.hideDialog
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.PdfReaderPublication

/**
 * Reader callbacks; [action] selects which one runs.
 */
class ReaderActionHandler(
    private val readerActivity: ReaderActivity,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        with(readerActivity) {
            // A value of the wrong type for its code throws ClassCastException. Codes 0 and 3 both
            // show the reader error, and any code not listed, negatives included, navigates to
            // value as a locator.
            when (action) {
                0  -> ReaderActivity.showReaderError(this)
                // Codes 1, 5, 9 and 10 open the item dialog with listener variants 0, 1, 2 and 3.
                1  -> showItemDialog(ItemDialogListener(this, 0))
                2  -> openPublication(value as EpubReaderPublication)
                3  -> ReaderActivity.showReaderError(this)
                4  -> viewModel().onPreviousClick()
                5  -> showItemDialog(ItemDialogListener(this, 1))
                6  -> viewModel().onNextClick()
                // Clears the search query and searching flag, then removes search result
                // annotations and sets the search manager's query to null.
                7  -> viewModel().apply {
                    searchQuery.value = CommonUtils.emptyString()
                    isSearching.value = false
                    searchManager().clearAllSearchResultItemAnnotationOptions()
                    searchManager().setSearchQuery(null)
                }
                8  -> (value as Note).let { note ->
                    val noteText = viewModel().noteText.value
                    HighlightAndNoteDialogFragment.newInstance("reader", note, noteText).show(
                        hideDialog("HightlightAndNoteBottomSheet"),
                        "HightlightAndNoteBottomSheet")
                    // Dismisses any open bottom sheet without throwing if the state was already
                    // saved.
                    bottomSheet?.dismissAllowingStateLoss()
                }
                9  -> showItemDialog(ItemDialogListener(this, 2))
                10 -> showItemDialog(ItemDialogListener(this, 3))
                // When checkSystemWritePermission is false nothing happens, and preview books get
                // the access dialog instead of the configuration screen.
                11 -> if (checkSystemWritePermission()) {
                    if (!viewModel().isPreview) {
                        showConfiguration()
                        ReaderConfigurationFragment().show(supportFragmentManager, "ReaderConfigurationFragment")
                    } else {
                        showPreviewAccessDialog(R.string.preview_access_title, R.string.preview_access_desc, null)
                    }
                }
                12 -> binding().ivClearAnnotation.setVisibleOrGone(value as Boolean)
                13 -> openPublication(value as PdfReaderPublication)
                else -> readerView.goTo(value as SimpleLocatorData, ReaderNavigationCallback(0), ReaderErrorCallback(4))
            }
        }
    }
}
