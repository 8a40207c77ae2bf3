package reminder

import app.preferences.UserPreferences
import com.torberio.scoop.data.local.dao.StreaksDao
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity
import timber.log.Timber
import javax.inject.Inject

/**
 * The streaks row of the signed-in user ([userPreferences] holds who that is) through [dao]. The
 * DAO's setters update an existing row, so every write first makes the user's row when it is
 * missing.
 */
class ReminderRepositoryImpl @Inject constructor(
    val dao: StreaksDao,
    val userPreferences: UserPreferences,
) : ReminderRepository {

    /** The reminder settings; each write makes the user's row first. */
    val preferences = Settings()

    /** The stored settings, read as they are. */
    val dataSource: StreaksDao get() = dao

    override suspend fun userId(): Int = userPreferences.userId()
    suspend fun currentUserId(): Int = userId()
    suspend fun currentUser(): Int = userId()

    /** The row of [userId], written with the defaults when there is none yet. */
    suspend fun streaks(userId: Int): StreaksEntity =
        dao.getStreaksByUserId(userId) ?: StreaksEntity(userId).also { dao.writeStreaks(it) }

    /** Runs [block]; a failure is logged and gives [fallback]. */
    suspend fun <T> update(block: suspend () -> T, fallback: T): T =
        try {
            block()
        } catch (e: Exception) {
            Timber.e(e)
            fallback
        }

    suspend fun <T> withStreakTransaction(block: suspend () -> T, fallback: T): T = update(block, fallback)

    override suspend fun saveStreak(count: Int, date: String) {
        val userId = userId()
        streaks(userId)
        dao.saveAchievedStreaksForDate(userId, count, date)
    }

    override suspend fun refreshReminders() {
        val userId = userId()
        val row = streaks(userId)
        dao.setReminderCount(userId, row.reminderCount + 1)
        dao.setRemindMeLaterTimeInMillis(userId, System.currentTimeMillis())
    }

    override suspend fun hasReminderToShow(): Boolean {
        val row = streaks(userId())
        if (!row.shouldShowReadingReminder || row.isReminderEnabled) return false
        val later = row.remindMeLaterTimeMillis ?: return true
        return System.currentTimeMillis() - later >= DAY_MILLIS
    }

    inner class Settings {
        suspend fun setReminderEnabled(userId: Int, isEnabled: Boolean) {
            streaks(userId)
            dao.setReminderEnabled(userId, isEnabled)
        }

        suspend fun setReminderTimeInMillis(userId: Int, timeInMillis: Long) {
            streaks(userId)
            dao.setReminderTimeInMillis(userId, timeInMillis)
        }

        suspend fun setShouldShowReadingReminder(userId: Int, shouldShow: Boolean) {
            streaks(userId)
            dao.setShouldShowReadingReminder(userId, shouldShow)
        }
    }

    companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
