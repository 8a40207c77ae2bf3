/*
 * Reschedules the current user's reminder alarm: it reads the stored reminder time, applies a
 * ReminderEnabledAction update, and sets the alarm only when that update returns true and a time
 * is present. Any failure is logged under the "schedule" tag rather than thrown to the caller.
 */
package com.torberio.scoop.presentation.login.viewModel

import alarm.AlarmSetter
import android.content.Context
import reminder.ReminderEnabledAction
import reminder.ReminderRepositoryImpl
import timber.log.Timber
import util.NumberUtils

internal class AppOpenCollector(
    private val viewModel: LoginViewModel,
    private val context: Context,
) {
    suspend fun run() {
        try {
            with(viewModel.reminderRepository as ReminderRepositoryImpl) {
                val ts = dataSource.getReminderTimeInMillis(currentUser())
                // The update runs before the time check; the !! below depends on isNullOrZero
                // having already excluded null.
                if (update(ReminderEnabledAction(viewModel.reminderRepository as ReminderRepositoryImpl), false) && !NumberUtils.isNullOrZero(ts)) {
                    AlarmSetter.schedule(context, ts!!)
                }
            }
        } catch (e: Exception) {
            Timber.tag("schedule")
            Timber.e(e.toString())
        } catch (e: Throwable) {
            Timber.tag("schedule")
            Timber.e(e.toString())
        }
    }
}
