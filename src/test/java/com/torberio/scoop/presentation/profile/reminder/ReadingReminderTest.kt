package com.torberio.scoop.presentation.profile.reminder

import alarm.AlarmSetter
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import app.resource.StringResources
import com.torberio.scoop.presentation.streaks.StreaksReminderBroadcastReceiver
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 13: the reminder time that Save stores arms the alarm; when it fires, the notification shows
 * and the next day's alarm replaces it. (Save itself waits on StreaksDaoImpl, still out of the build.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingReminderTest {
    @Test
    fun reminderAlarmShowsTheNotificationAndArmsTheNextDay() {
        val app = RuntimeEnvironment.getApplication()
        AlarmSetter.setAlarm(app, StreakReminderViewModel.timeOfDay(20, 30))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(20 to 30, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        assertEquals(true, alarm.triggerAtTime > System.currentTimeMillis())

        StreaksReminderBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(999)
        assertEquals(app.getString(StringResources.streaks_reminder_title), shadowOf(shown).contentTitle)
        assertEquals(alarm.triggerAtTime + 24 * 3600_000L, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
