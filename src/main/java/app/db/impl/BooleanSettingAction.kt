/*
 * Writes one boolean flag of a user's streaks row, chosen by lambdaHandler:
 * 0 shouldShowReadingReminder, 1 hasStreaksEndDialogBeenShown, 2 isReminderEnabled.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection

/**
 * Room hands in the connection. hasBeenShown is written to whichever column lambdaHandler picks,
 * not only the dialog flag.
 */
internal class BooleanSettingAction(
    private val userId: Int,
    private val hasBeenShown: Boolean,
    private val lambdaHandler: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Any handler other than 0 or 1, for example 7, writes isReminderEnabled.
        val column = when (lambdaHandler) {
            0 -> "shouldShowReadingReminder"
            1 -> "hasStreaksEndDialogBeenShown"
            else -> "isReminderEnabled"
        }
        val stmt = connection.prepare("UPDATE streaks SET $column = ? WHERE userId = ?")
        try {
            // SQLite has no boolean type, so true is stored as 1 and false as 0.
            stmt.bindLong(1, if (hasBeenShown) 1L else 0L)
            stmt.bindLong(2, userId.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
