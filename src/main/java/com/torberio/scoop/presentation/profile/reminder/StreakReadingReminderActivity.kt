/*
 * Settings screen for the daily reading reminder, driven by StreakReminderViewModel. The switch
 * writes the on/off flag, and the edit icon and both time labels get click handlers. The isEnabled
 * and reminderTime observers keep the switch and the labels in step with the stored values that
 * load() posts. onTimeReminderCallback receives the hour and minute chosen in the time picker.
 */
package com.torberio.scoop.presentation.profile.reminder

import android.os.Bundle
import androidx.activity.viewModels
import app.callbacks.SwitchCallback
import app.presentation.callbacks.ActionDispatcher
import com.torberio.scoop.databinding.FragmentStreakReadingReminderBinding
import com.torberio.scoop.presentation.uikit.bottomsheet.TimePickerBottomSheetDialog
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Daily reading reminder settings: a switch and the time; the time opens the time picker. */
class StreakReadingReminderActivity : Hilt_StreakReadingReminderActivity() {
    val viewModelLazy: Lazy<StreakReminderViewModel> = viewModels()
    val binding by lazy { FragmentStreakReadingReminderBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val viewModel = viewModelLazy.value
        with(binding) {
            ivBack.setOnClickListener { finish() }
            val pickTime = SwitchCallback(this@StreakReadingReminderActivity, 21)
            ivEditTime.setOnClickListener { pickTime(it) }
            tvTime.setOnClickListener(StreakReminderClickListener(this, 0))
            tvSetTime.setOnClickListener(StreakReminderClickListener(this, 1))
            // isPressed is true only for a user's touch, so when the isEnabled observer sets
            // isChecked from code the change is not written back.
            switchReminder.setOnCheckedChangeListener { button, checked ->
                if (button.isPressed) viewModel.setEnabled(checked)
            }
        }
        viewModel.isEnabled.observe(this) { enabled ->
            binding.switchReminder.isChecked = enabled
        }
        viewModel.reminderTime.observe(this) { time ->
            val hasTime = time != null && time > 0
            binding.tvTime.setVisibleOrGone(hasTime)
            binding.tvSetTime.setVisibleOrGone(!hasTime)
            // The stored millis are formatted in the device's time zone, so a time saved as 07:30
            // shows as "07:30". The !! cannot throw here, because hasTime already required a
            // non-null value.
            if (hasTime) binding.tvTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time!!))
        }
        viewModel.load()
    }

    /** The picker's Save, with the hour and minute chosen. */
    fun onTimeReminderCallback(time: Pair<Int, Int>, dialog: TimePickerBottomSheetDialog) {
        // time.first is the hour and time.second is the minute, as the picker supplies them; both
        // go to ActionDispatcher together with the dialog.
        ActionDispatcher(3, this, dialog)(time.first, time.second)
    }
}
