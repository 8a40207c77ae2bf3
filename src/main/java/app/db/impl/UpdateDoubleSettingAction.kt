/*
 * Writes one floating-point display setting for a single item and user in itemLibrary, choosing
 * the column from mode: 0 sets fontScale and every other value sets lineHeight.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class UpdateDoubleSettingAction(
    private val value: Double,
    private val itemId: Int,
    private val userId: Int,
    private val mode: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Only 0 is matched exactly, so mode 1, 2 or -1 all update lineHeight; a new column needs
        // its own branch before else.
        when (mode) {
            0 -> {
                val _sql: String = "UPDATE itemLibrary SET fontScale = ? WHERE itemId = ? AND userId = ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // bindDouble keeps the fractional part, so 1.25 is stored as 1.25, while the
                    // ids are widened to Long for bindLong.
                    _stmt.bindDouble(_argIndex, value)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    // Closing in finally frees the statement even if a bind or step throws.
                    _stmt.close()
                }
            }

            else -> {
                val _sql: String = "UPDATE itemLibrary SET lineHeight = ? WHERE itemId = ? AND userId = ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindDouble(_argIndex, value)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, itemId.toLong())
                    _argIndex = 3
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
