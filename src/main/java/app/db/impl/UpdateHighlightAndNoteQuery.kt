/*
 * Updates the color and note of the highlightAndNote rows that match item, user, selectors and
 * source URL, binding each nullable argument as SQL NULL when it is absent. The statement is
 * prepared, bound in placeholder order, stepped once and closed in a finally block.
 */
package app.db.impl

import androidx.sqlite.SQLiteStatement

import androidx.sqlite.SQLiteConnection

import highlight.HighlightColor

@Suppress("ClassName")
internal class UpdateHighlightAndNoteQuery(
    private val highlightColor: HighlightColor,
    private val note: String?,
    private val itemId: Int,
    private val userId: Int,
    private val selectors: String?,
    private val sourceUrl: String?,
) :(SQLiteConnection) -> Unit {
    override operator fun invoke(_connection: SQLiteConnection) {
        val _sql: String = "UPDATE highlightAndNote SET highlightColor = ?, note = ? WHERE itemId = ? AND userId = ? AND selectors = ? AND sourceUrl = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The color is stored as its enum name, so HighlightColor.Blue becomes "Blue" and
            // colorFromString can read it back.
            val _tmp: String = HighlightAndNoteDaoImpl.__HighlightColor_enumToString(highlightColor)
            _stmt.bindText(_argIndex, _tmp)
            _argIndex = 2
            val _tmp_1: String? = note
            // A null note sets the column to NULL rather than leaving it unchanged.
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmp_1)
            }
            _argIndex = 3
            _stmt.bindLong(_argIndex, itemId.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 5
            val _tmp_2: String? = selectors
            if (_tmp_2 == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmp_2)
            }
            _argIndex = 6
            val _tmp_3: String? = sourceUrl
            if (_tmp_3 == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmp_3)
            }
            // One step executes the UPDATE; matching no rows is not an error, and nothing is
            // returned.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
