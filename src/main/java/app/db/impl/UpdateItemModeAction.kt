/*
 * Writes one integer display setting for a single item and user in itemLibrary; mode 0 updates
 * animationStyle and any other mode updates readingMode, matching the 0 and 1 passed by the book
 * configuration DAO.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class UpdateItemModeAction(
    private val value: Int,
    private val itemId: Int,
    private val userId: Int,
    private val mode: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Anything but 0 falls to else, so an unexpected mode writes readingMode.
        when (mode) {
            0 -> {
                val _sql: String = "UPDATE itemLibrary SET animationStyle = ? WHERE itemId = ? AND userId = ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The Int is widened to Long for binding, so every Int value, negative ones
                    // included, is stored unchanged.
                    _stmt.bindLong(_argIndex, value.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                val _sql: String = "UPDATE itemLibrary SET readingMode = ? WHERE itemId = ? AND userId = ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, value.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // step runs the UPDATE once; when no row matches the itemId and userId pair,
                    // no row changes and no error is raised.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
