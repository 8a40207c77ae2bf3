package com.torberio.scoop.presentation.store.viewModel

import app.state.UiLoading
import app.state.UiSuccess
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * The check made when the store opens: asks the streaks table whether the reminder pop-up is due
 * and shows it (reminderState); appOpenState goes from loading to the answer.
 */
internal class AppOpenResponseCollector(private val viewModel: StoreViewModel) {
    suspend fun collect() {
        viewModel.appOpenState.value = UiLoading
        val due = try {
            viewModel.streaksRepository.hasReminderToShow()
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
        if (due) viewModel.reminderState.update { it.copy(isPopUpVisible = true) }
        viewModel.appOpenState.value = UiSuccess(due)
    }
}
