/*
 * Reacts to a tap on a saved highlight in the reader's highlight list, using the action code fixed
 * at construction. Code 0 selects the highlight, then either closes the list or passes an Edit to
 * the fragment's onEdit. Code 1 opens an edit bottom sheet. Any other code moves the reader to the
 * highlight's location. Null entity fields become empty strings before use.
 */
package reader.highlight

import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.telnetro.core.locator.SimpleLocatorData
import app.epub.emptyString

/**
 * Because it implements a function type, an instance can be passed wherever a
 * (HighlightAndNoteEntity) -> Unit listener is expected.
 */
class HighlightListCallback(private val fragment: ReaderHighlightListFragment, private val action: Int) :
    (HighlightAndNoteEntity) -> Unit {
    override fun invoke(entity: HighlightAndNoteEntity) {
        when (action) {
            0 -> {
                // Selection runs before the close-or-edit choice, so it applies in both cases.
                fragment.readerCoreViewModel.selectHighlight(entity.selectors.orEmpty())
                if (fragment.shouldCloseOnSelect()) {
                    fragment.onClose?.invoke()
                } else {
                    fragment.onEdit?.invoke(
                        Edit(
                            locatorUrl = entity.sourceUrl.orEmpty(),
                            locatorSelectors = listOf(entity.selectors.orEmpty()),
                            selectionText = entity.selectedText.orEmpty(),
                            highlightColor = entity.highlightColor,
                            note = entity.note
                        )
                    )
                }
            }
            1 -> {
                // The entity's single selector string becomes a one-element list.
                val edit = Edit(
                    locatorUrl = entity.sourceUrl.orEmpty(),
                    locatorSelectors = listOf(entity.selectors.orEmpty()),
                    selectionText = entity.selectedText.orEmpty(),
                    highlightColor = entity.highlightColor,
                    note = entity.note
                )
                // The edit and the reader's currently selected theme are passed to the sheet.
                HighlightAndNoteDialogFragment.newInstance(
                    "highlight_list",
                    edit,
                    fragment.readerCoreViewModel.selectedTheme.value
                ).show(fragment.parentFragmentManager, "HightlightAndNoteBottomSheet")
            }
            else -> {
                // A missing URL or selector still yields a locator, built from empty strings.
                fragment.readerCoreViewModel.navigateTo(
                    SimpleLocatorData(
                        entity.sourceUrl ?: emptyString(), listOf(entity.selectors ?: emptyString())
                    )
                )
            }
        }
    }
}
