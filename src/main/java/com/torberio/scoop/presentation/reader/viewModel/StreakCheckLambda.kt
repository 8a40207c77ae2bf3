/*
 * Keeps a same-day streak count in the reminder repository, but only while the device is online. A
 * new day restarts the count at 1 and later calls raise it, and from 5 on the user repository's
 * status is fetched. On success, streak-achieved and reminder-count events go to the view model,
 * and on failure 6 or 5 is stored to stop or allow retries.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.torberio.scoop.StringResources
import com.torberio.scoop.core.ClientErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.delay
import reminder.ReminderRepositoryImpl
import reminder.StreakRepositoryLambda
import app.repository.DataRepositoryImpl
import timber.log.Timber
import util.DateFormatUtils

internal class StreakCheckLambda(private val viewModel: ReaderCoreViewModel) {

    suspend operator fun invoke() {
        // Offline calls leave the stored streak untouched.
        if (!viewModel.connectivity.isOnline()) return
        val reminderRepository = viewModel.reminderRepository as ReminderRepositoryImpl
        // Pair(0, "") is passed as the default for the stored count and date.
        val (streakCount, lastStreakDate) = reminderRepository.withStreakTransaction(
            StreakRepositoryLambda(reminderRepository, null),
            Pair(0, ""),
        )
        val currentDate = DateFormatUtils.getCurrentDate()
        when {
            // No streak stored yet, or the stored one is from another day: start over
            lastStreakDate.isEmpty() || currentDate != lastStreakDate -> {
                val streakIncrement = 1
                reminderRepository.saveStreak(streakIncrement, currentDate)
            }
            streakCount > 5 -> {
                Timber.tag("Streaks")
                Timber.d("streaks has been achieved today")
            }
            else -> {
                // Example: a stored 3 saves 4 and returns, while a stored 4 or 5 saves 5 or 6 and
                // goes on to fetchStatus.
                val increasedStreak = streakCount + 1
                reminderRepository.saveStreak(increasedStreak, lastStreakDate)
                if (increasedStreak < 5) return
                val userRepository = viewModel.userRepository as DataRepositoryImpl
                val response = userRepository.fetchStatus()
                if (response is DomainResource.Success) {
                    viewModel.streakAchievedEvent.postValue(Event(StringResources.streaks_achieved))
                    val reminderCount = reminderRepository.dao.getReminderCount(reminderRepository.currentUserId())
                    // The reminder count is posted only when hasReminderToShow() is true, one
                    // second after the streak event, and a null count is sent as 0.
                    if (!reminderRepository.hasReminderToShow()) return
                    delay(1000L)
                    viewModel.reminderCountEvent.postValue(Event(reminderCount?.toInt() ?: 0))
                } else {
                    if (response is DomainResource.Error) {
                        val exception = response.exception as? ClientErrorException
                        if (exception?.code == 400) {
                            // Storing 6 makes later same-day calls take the count > 5 branch,
                            // which only logs.
                            val errorStreakIncrement = 6
                            reminderRepository.saveStreak(errorStreakIncrement, lastStreakDate)
                            return
                        }
                    }
                    Timber.tag("Streaks")
                    Timber.d("failed to achieve streaks")
                    // Storing 5 keeps later same-day calls in this branch, so the next one saves 6
                    // and calls fetchStatus again.
                    val revertedStreak = 5
                    reminderRepository.saveStreak(revertedStreak, lastStreakDate)
                }
            }
        }
    }

}
