/*
 * Updates a stored highlight or note by passing the entity's sourceUrl, selectors, color, note,
 * itemId and userId to the DAO as named arguments. Which stored row changes is decided by the
 * DAO's query.
 */
package highlight

import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity

class UpdateHighlightAndNote(
    private val repository: HighlightAndNoteRepository,
    private val entity: HighlightAndNoteEntity
) {
    suspend operator fun invoke() {
        repository.dao.updateHighlightAndNote(
            sourceUrl = entity.sourceUrl,
            selectors = entity.selectors,
            highlightColor = entity.highlightColor,
            note = entity.note,
            itemId = entity.itemId,
            userId = entity.userId
        )
    }
}
