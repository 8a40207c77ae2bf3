package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torberio.scoop.presentation.streaks.StreaksReminderBroadcastReceiver

/** Arms the daily reading reminder: StreaksReminderBroadcastReceiver at a time of day. */
object AlarmSetter {
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    const val REQUEST_CODE = 999

    /** The first moment after [now] at the time of day of [timeInMillis] (whole days added). */
    fun nextTrigger(timeInMillis: Long, now: Long = System.currentTimeMillis()): Long {
        if (timeInMillis > now) return timeInMillis
        val days = (now - timeInMillis) / DAY_MILLIS + 1
        return timeInMillis + days * DAY_MILLIS
    }

    /** Sets the reminder for the next time of day of [timeInMillis]; it replaces any earlier one. */
    fun setAlarm(context: Context, timeInMillis: Long) {
        val trigger = nextTrigger(timeInMillis)
        val intent = Intent(context, StreaksReminderBroadcastReceiver::class.java).putExtra("triggerTime", trigger)
        val pendingIntent = PendingIntent.getBroadcast(
            context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pendingIntent)
    }

    /** Cancels the reminder that [setAlarm] set. */
    fun cancelAlarm(context: Context) {
        val intent = Intent(context, StreaksReminderBroadcastReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }

    /** Re-arms a stored reminder (after login). */
    fun schedule(context: Context, timeInMillis: Long) = setAlarm(context, timeInMillis)
}
