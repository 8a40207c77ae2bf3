/*
 * The write block of HighlightAndNoteDaoImpl.deleteHighlightAndNoteById: deletes the user's
 * highlight or note of an item at the given selector.
 */
package notes

import androidx.sqlite.SQLiteConnection

class DeleteHighlightAndNoteLambda(
    private val itemId: Int?,
    private val selectors: String?,
    private val userId: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val stmt = connection.prepare("DELETE FROM highlightAndNote WHERE itemId = ? AND selectors = ? AND userId = ?")
        try {
            if (itemId == null) stmt.bindNull(1) else stmt.bindLong(1, itemId.toLong())
            if (selectors == null) stmt.bindNull(2) else stmt.bindText(2, selectors)
            stmt.bindLong(3, userId.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
