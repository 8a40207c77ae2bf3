/*
 * Deletes the highlight or note matched by the given itemId (possibly null), sourceUrl and userId
 * through the repository's DAO.
 */
package highlight

class DeleteHighlightAndNote(
    private val repository: HighlightAndNoteRepository,
    private val itemId: Int?,
    private val sourceUrl: String,
    private val userId: Int
) {
    suspend operator fun invoke() {
        repository.dao.deleteHighlightAndNoteById(itemId, sourceUrl, userId)
    }
}
