/*
 * Holds the daily reading reminder's on/off flag and its time of day. It reads both through the
 * repository's dao, writes them through its preferences, and arms or cancels the alarm with
 * AlarmSetter. Both values are keyed by repository.userId(). load and setEnabled run on the IO
 * dispatcher in viewModelScope, and saveTime is a suspend function run by
 * StreakReminderSaveAction. For that reason every LiveData update here uses postValue rather than
 * value.
 */
package com.torberio.scoop.presentation.profile.reminder

import alarm.AlarmSetter
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reminder.ReminderRepository
import reminder.ReminderRepositoryImpl
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.Continuation

/** Daily reading reminder: on or off, and the time of day it fires. */
@HiltViewModel
class StreakReminderViewModel @Inject constructor(
    val reminderRepository: ReminderRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    val isEnabled = MutableLiveData<Boolean>()
    val reminderTime = MutableLiveData<Long?>()

    /**
     * Every repository access goes through this cast, so an injected ReminderRepository of another
     * class throws ClassCastException on first use.
     */
    private val repository get() = reminderRepository as ReminderRepositoryImpl

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = repository.userId()
            // A missing flag is shown as off.
            isEnabled.postValue(repository.dao.isReminderEnabled(userId) ?: false)
            reminderTime.postValue(repository.dao.getReminderTimeInMillis(userId))
        }
    }

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.preferences.setReminderEnabled(repository.userId(), enabled)
            val time = repository.dao.getReminderTimeInMillis(repository.userId())
            // Enabling arms the alarm only if a positive time is stored. For example, enabled with
            // a null time saves the flag but sets no alarm, while disabling always cancels it.
            if (enabled && time != null && time > 0) AlarmSetter.setAlarm(context, time) else if (!enabled) AlarmSetter.cancelAlarm(context)
            isEnabled.postValue(enabled)
        }
    }

    /** Stores the time of day, turns the reminder on and arms it. */
    suspend fun saveTime(hour: Int, minute: Int) {
        val time = timeOfDay(hour, minute)
        repository.preferences.setReminderTimeInMillis(repository.userId(), time)
        // Saving a time also turns the reminder on, so picking a time while the switch is off
        // enables it.
        repository.preferences.setReminderEnabled(repository.userId(), true)
        AlarmSetter.setAlarm(context, time)
        reminderTime.postValue(time)
        isEnabled.postValue(true)
    }

    companion object {
        /** Today at hour:minute, in the device's time zone. */
        fun timeOfDay(hour: Int, minute: Int, now: Calendar = Calendar.getInstance()): Long =
            (now.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
    }
}

/** The time picker's Save: stores and arms the reminder. */
class StreakReminderSaveAction(
    private val hour: Int,
    private val minute: Int,
    private val viewModel: StreakReminderViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the work is the view model's suspend saveTime, which runs in whatever
     * coroutine invokes this action.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveTime(hour, minute)
}
