/*
 * Room DAO of the reading streaks and reading-reminder settings of each user.
 */
package com.torberio.scoop.data.local.dao

import com.torberio.scoop.data.local.entity.streaks.StreaksEntity

/**
 * Every method is keyed by userId; the getters return nullable types, so callers must pick a
 * default for a user without a streaks row.
 */
interface StreaksDao {
    suspend fun markStreaksEndDialogAsShown(userId: Int, hasBeenShown: Boolean)
    /**
     * The date is a String, as is getLastAchieveDate's result, so writers and readers must agree
     * on one format.
     */
    suspend fun saveAchievedStreaksForDate(userId: Int, achievedStreaksCount: Int, date: String)
    /**
     * Times here and in setReminderTimeInMillis are Long milliseconds.
     */
    suspend fun setRemindMeLaterTimeInMillis(userId: Int, timeInMillis: Long)
    suspend fun setReminderCount(userId: Int, count: Int)
    suspend fun setReminderEnabled(userId: Int, isEnabled: Boolean)
    suspend fun setReminderTimeInMillis(userId: Int, timeInMillis: Long)
    suspend fun setShouldShowReadingReminder(userId: Int, shouldShow: Boolean)
    /**
     * Writes a whole StreaksEntity at once, unlike the single-field setters around it.
     */
    suspend fun writeStreaks(streaks: StreaksEntity)
    suspend fun getAchievedStreakCount(userId: Int): Int?
    suspend fun getLastAchieveDate(userId: Int): String?
    suspend fun getRemindMeLaterTimeInMillis(userId: Int): Long?
    suspend fun getReminderCount(userId: Int): Int?
    suspend fun getReminderTimeInMillis(userId: Int): Long?
    suspend fun getStreaksByUserId(userId: Int): StreaksEntity?
    suspend fun hasStreaksEndDialogBeenShown(userId: Int): Boolean?
    suspend fun isReminderEnabled(userId: Int): Boolean?
    suspend fun shouldShowReadingReminder(userId: Int): Boolean?
}
