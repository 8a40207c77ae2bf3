/*
 * Handles the streak reminder alarm. Each broadcast posts a high-importance notification that
 * opens MainActivity in a fresh task, then uses AlarmSetter to schedule the next reminder one day
 * after the previous trigger time. The streaks_channel channel is created on every receive, and
 * the notification is built with NotificationCompat.Builder.
 */
package com.torberio.scoop.presentation.streaks

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import java.util.Calendar
import app.resource.DrawableRes
import app.resource.StringResources
import alarm.AlarmSetter

class StreaksReminderBroadcastReceiver: BroadcastReceiver() {
    companion object {
        /**
         * Because the id is fixed, each new reminder replaces one still showing instead of
         * stacking. A null context skips everything, including rescheduling.
         */
        const val STREAK_NOTIFICATION_ID = 999
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            val mainIntent = Intent().apply {
                setClassName(
                    context.packageName ?: "com.torberio.scoop",
                    "com.torberio.scoop.presentation.main.MainActivity"
                )
                // NEW_TASK is required when starting an activity from a non-activity context, and
                // CLEAR_TASK makes MainActivity the only activity in that task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // PendingIntent flags
            val pendingFlags =
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // FLAG_IMMUTABLE is required when targeting Android 12 and later, and UPDATE_CURRENT
            // updates an existing PendingIntent for request code 0 in place.
            val pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, pendingFlags)

            val channelId = "streaks_channel"

            val notificationChannel =
                NotificationChannel(
                    channelId,
                    "Streaks Reminder Notification",
                    NotificationManager.IMPORTANCE_HIGH,
                )

            // Repeating this with the same id keeps a single streaks_channel rather than adding
            // channels.
            notificationManager?.createNotificationChannel(notificationChannel)

            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(DrawableRes.ic_gramedia_icon_24)
                .setContentTitle(context.getString(StringResources.streaks_reminder_title))
                .setContentText(context.getString(StringResources.streaks_reminder_desc))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)  // notification dismissed when tapped
                .build()

            notificationManager?.notify(STREAK_NOTIFICATION_ID, notification)

            // reschedule for next day
            try {
                // Falls back to the current time when the extra or the intent is missing, so 08:00
                // today becomes 08:00 tomorrow. A stored value of 0 or less skips rescheduling.
                val ptrigger = intent?.getLongExtra(
                    "triggerTime",
                    Calendar.getInstance().timeInMillis
                ) ?: Calendar.getInstance().timeInMillis
                if (ptrigger > 0) {
                    val nextCal = Calendar.getInstance().apply {
                        timeInMillis = ptrigger
                        add(Calendar.DATE, 1)
                    }
                    val nextTrigger = nextCal.timeInMillis
                    AlarmSetter.setAlarm(context, nextTrigger)
                }
            } catch (e: Exception) {
                // a failed reschedule is logged
                Log.e("StreaksReminder", "Failed to schedule next streak reminder", e)
            }
        }
    }
}
