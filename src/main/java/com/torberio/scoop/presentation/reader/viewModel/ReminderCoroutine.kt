/*
 * Stores the show flag as the reading-reminder preference for the repository's current user; run()
 * needs reminderRepository to be a ReminderRepositoryImpl.
 */
package com.torberio.scoop.presentation.reader.viewModel

import reminder.ReminderRepositoryImpl

class ReminderCoroutine(
    private val viewModel: ReaderCoreViewModel,
    private val show: Boolean
) {
    suspend fun run() {
        with(viewModel) {
            val repository = reminderRepository as ReminderRepositoryImpl
            repository.preferences.setShouldShowReadingReminder(repository.userId(), show)
        }
    }
}
