/*
 * Refreshes reminders from the repository, then updates the reminder state with true.
 */
package com.torberio.scoop.presentation.reader.viewModel

import reminder.ReminderRepositoryImpl

internal suspend fun ReaderCoreViewModel.reloadState() {
    (reminderRepository as ReminderRepositoryImpl).refreshReminders()
    updateReminderState(true)
}
