/*
 * Posts the stored first name to reminderEvent when the reminder flag is set and the name is
 * non-empty, then sets the flag to false in the preferences.
 */
package com.torberio.scoop.presentation.store.viewModel

import androidx.lifecycle.viewModelScope
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun StoreViewModel.checkReminderJob() {
    viewModelScope.launch {
        val userName = userPreferences.firstName.first()
        if (userPreferences.reminderFlow.first() && userName.isNotEmpty()) {
            reminderEvent.value = Event(userName)
            userPreferences.setReminder(false)
        }
    }
}
