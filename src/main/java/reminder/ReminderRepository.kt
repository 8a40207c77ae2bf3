package reminder

/**
 * The signed-in user's reading streak and daily reading reminder, kept in the streaks table.
 */
interface ReminderRepository {
    suspend fun userId(): Int

    /** Stores [count] days of streak, the last one on [date]. */
    suspend fun saveStreak(count: Int, date: String)

    /** The reminder dialog was put off: it counts one more showing and waits a day. */
    suspend fun refreshReminders()

    /** Whether the reminder dialog may be shown now. */
    suspend fun hasReminderToShow(): Boolean
}
