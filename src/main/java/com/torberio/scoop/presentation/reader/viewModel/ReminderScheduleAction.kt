/*
 * Writes the reminder time and enabled flag through the repository's preferences, keyed by its
 * userId, then calls updateReminderState(false) on the view model.
 */
package com.torberio.scoop.presentation.reader.viewModel

import android.content.Context

import alarm.AlarmSetter
import reminder.ReminderRepositoryImpl

import java.util.Calendar

// Stores the current time as reminder time, schedules the alarm and enables the reminder.
class ReminderScheduleAction(private val model: ReaderCoreViewModel, private val context: Context) {
    suspend operator fun invoke() {
        val calendar = Calendar.getInstance()
        val timeInMillis = calendar.timeInMillis
        // The cast throws ClassCastException if reminderRepository is not a
        // ReminderRepositoryImpl, before any preference is written.
        val timeRepository = model.reminderRepository as ReminderRepositoryImpl
        timeRepository.preferences.setReminderTimeInMillis(timeRepository.userId(), timeInMillis)
        AlarmSetter.setAlarm(context, timeInMillis)
        val enabledRepository = model.reminderRepository as ReminderRepositoryImpl
        enabledRepository.preferences.setReminderEnabled(enabledRepository.userId(), true)
        model.updateReminderState(false)
    }
}
