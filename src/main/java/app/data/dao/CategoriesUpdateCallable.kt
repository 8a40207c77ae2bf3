/*
 * One UPDATE of a reader setting or the categories of an itemLibrary row, chosen by handler
 * (0 categoriesSlug, 1 theme, 2 textAlign, 3 fontFamily), binding the text value, itemId and
 * userId; the streaks constructor writes the achieved streak count and its date for a user.
 */
package app.data.dao

import androidx.sqlite.SQLiteConnection

class CategoriesUpdateCallable private constructor(
    private val handler: Int,
    private val text: String,
    private val firstId: Int,
    private val secondId: Int,
    private val count: Int,
) : (SQLiteConnection) -> Unit {

    constructor(totalCollections: String, warningIds: Int, clearedCount: Int, handler: Int) :
        this(handler, totalCollections, warningIds, clearedCount, 0)

    constructor(achievedStreaksCount: Int, date: String, userId: Int) :
        this(STREAKS, date, userId, 0, achievedStreaksCount)

    override fun invoke(connection: SQLiteConnection) {
        if (handler == STREAKS) {
            val stmt = connection.prepare("UPDATE streaks SET achievedStreakCount = ?, lastAchieveDate = ? WHERE userId = ?")
            try {
                stmt.bindLong(1, count.toLong())
                stmt.bindText(2, text)
                stmt.bindLong(3, firstId.toLong())
                stmt.step()
            } finally {
                stmt.close()
            }
            return
        }
        val column = when (handler) {
            0 -> "categoriesSlug"
            1 -> "theme"
            2 -> "textAlign"
            else -> "fontFamily"
        }
        val stmt = connection.prepare("UPDATE itemLibrary SET $column = ? WHERE itemId = ? AND userId = ?")
        try {
            stmt.bindText(1, text)
            stmt.bindLong(2, firstId.toLong())
            stmt.bindLong(3, secondId.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    private companion object {
        const val STREAKS = -1
    }
}
