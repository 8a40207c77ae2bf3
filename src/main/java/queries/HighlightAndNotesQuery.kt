/*
 * The read block of HighlightAndNoteDaoImpl.getHighlightAndNotesByItemIdAndUserId: every
 * highlight and note of one item and user, with the colour and date turned back by the DAO's
 * converters.
 */
package queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.impl.HighlightAndNoteDaoImpl
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity

internal class HighlightAndNotesQuery(
    private val itemId: Int,
    private val userId: Int,
    private val dao: HighlightAndNoteDaoImpl,
) : (SQLiteConnection) -> List<HighlightAndNoteEntity> {
    override fun invoke(connection: SQLiteConnection): List<HighlightAndNoteEntity> {
        // Two placeholders, bound below in order: position 1 is itemId and position 2 is userId.
        val stmt = connection.prepare("SELECT * FROM highlightAndNote WHERE itemId = ? AND userId = ?")
        try {
            stmt.bindLong(1, itemId.toLong())
            stmt.bindLong(2, userId.toLong())
            // Each column index is looked up by name once, before stepping, so the column order of
            // "SELECT *" doesn't matter; a missing column throws here instead of reading the wrong
            // value.
            val cItemId = getColumnIndexOrThrow(stmt, "itemId")
            val cSourceUrl = getColumnIndexOrThrow(stmt, "sourceUrl")
            val cSelectors = getColumnIndexOrThrow(stmt, "selectors")
            val cColor = getColumnIndexOrThrow(stmt, "highlightColor")
            val cSelectedText = getColumnIndexOrThrow(stmt, "selectedText")
            val cNote = getColumnIndexOrThrow(stmt, "note")
            val cUserId = getColumnIndexOrThrow(stmt, "userId")
            val cDate = getColumnIndexOrThrow(stmt, "date")
            val cId = getColumnIndexOrThrow(stmt, "id")
            val result = mutableListOf<HighlightAndNoteEntity>()
            // step() returns false after the last row, so an item with no highlights gives an
            // empty list, not null.
            while (stmt.step()) {
                // Only sourceUrl, selectors, selectedText and note are checked with isNull and may
                // come back null; the other columns are read directly.
                val item = HighlightAndNoteEntity(
                    stmt.getLong(cItemId).toInt(),
                    if (stmt.isNull(cSourceUrl)) null else stmt.getText(cSourceUrl),
                    if (stmt.isNull(cSelectors)) null else stmt.getText(cSelectors),
                    HighlightAndNoteDaoImpl.colorFromString(stmt.getText(cColor)),
                    if (stmt.isNull(cSelectedText)) null else stmt.getText(cSelectedText),
                    if (stmt.isNull(cNote)) null else stmt.getText(cNote),
                    stmt.getLong(cUserId).toInt(),
                    dao.__highlightAndNoteEntityConverters.fromTimeMillisToDate(stmt.getLong(cDate)),
                )
                // The id isn't a constructor argument here, so it is set afterwards; without this
                // line every entity would keep its default id.
                item.id = stmt.getLong(cId).toInt()
                result.add(item)
            }
            return result
        } finally {
            // The finally block closes the statement whether the rows were read or a lookup threw.
            stmt.close()
        }
    }
}
