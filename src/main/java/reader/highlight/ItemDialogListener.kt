package reader.highlight

import com.telnetro.core.locator.SimpleLocatorData
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment

/** Action 2 deletes a highlight or note that was swiped out of the list, from the book and the database. */
class ItemDialogListener(
    private val fragment: ReaderHighlightListFragment,
    private val action: Int,
) : (HighlightAndNoteEntity) -> Unit {
    override fun invoke(entity: HighlightAndNoteEntity) {
        if (action == 2) {
            fragment.readerCoreViewModel.deleteHighlight(
                SimpleLocatorData(entity.sourceUrl.orEmpty(), listOf(entity.selectors.orEmpty()))
            )
        }
    }
}
