/*
 * Runs one UPDATE on itemLibrary that sets the opening page, page count and reading progress for a
 * single item and user pair, as the block Room executes on a connection.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class PersistCurrentPageAction(
    private val openPage: Int,
    private val maxPage: Int,
    private val progressReading: Int,
    private val itemId: Int,
    private val userId: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val _sql: String =
            "UPDATE itemLibrary SET openPage = ?, maxPage = ?, progressReading = ? WHERE itemId = ? AND userId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // Placeholders are 1-based and bound in SQL order: openPage 1, maxPage 2,
            // progressReading 3, then itemId 4 and userId 5 for the WHERE clause.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, openPage.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, maxPage.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, progressReading.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, itemId.toLong())
            _argIndex = 5
            _stmt.bindLong(_argIndex, userId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
