/*
 * Inserts one highlight-and-note entity by wrapping it in a one-element array for the DAO's
 * array-based insert, run from a coroutine.
 */
package highlight

import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity

class InsertHighlightAndNote(
    private val repository: HighlightAndNoteRepository,
    private val entity: HighlightAndNoteEntity
) {
    suspend operator fun invoke() {
        repository.dao.insertHighlightAndNote(arrayOf(entity))
    }
}
