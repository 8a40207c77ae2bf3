/*
 * Room row holding one user's reading streak, with reminder timing, reminder flags and the
 * achieved streak count.
 */
package com.torberio.scoop.data.local.entity.streaks

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "streaks")
data class StreaksEntity(
    @PrimaryKey(autoGenerate = false)
    val userId: Int,
    val dailyReminderTimeMillis: Long? = null,
    val isReminderEnabled: Boolean = false,
    val lastAchieveDate: String = "",
    val achievedStreakCount: Int = 0,
    val shouldShowReadingReminder: Boolean = true,
    val hasStreaksEndDialogBeenShown: Boolean = false,
    val remindMeLaterTimeMillis: Long? = null,
    val reminderCount: Int = 0,
)
