/*
 * Updates the reading progress, recent selector, page count and last read time of one itemLibrary
 * row in a single statement.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class UpdateProgressAction(
    private val progressReading: Int,
    private val recentSelector: String,
    private val maxPage: Int,
    private val itemId: Int,
    private val userId: Int,
    private val lastReadTime: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val _sql: String =
            "UPDATE itemLibrary SET progressReading = ?, recentSelector = ?, maxPage = ?, lastReadTime = ? WHERE itemId = ? AND userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // Bind order follows the SQL, not the constructor: lastReadTime, last in the
            // constructor, goes to index 4, and itemId and userId take 5 and 6 for the WHERE
            // clause.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, progressReading.toLong())
            _argIndex = 2
            // Text is bound exactly as given; neither the selector nor the time string is parsed
            // or checked here.
            _stmt.bindText(_argIndex, recentSelector)
            _argIndex = 3
            _stmt.bindLong(_argIndex, maxPage.toLong())
            _argIndex = 4
            _stmt.bindText(_argIndex, lastReadTime)
            _argIndex = 5
            _stmt.bindLong(_argIndex, itemId.toLong())
            _argIndex = 6
            _stmt.bindLong(_argIndex, userId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
