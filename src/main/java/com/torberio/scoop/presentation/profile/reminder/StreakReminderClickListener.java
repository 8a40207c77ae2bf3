/*
 * Click listener for the streak reminder layout that forwards clicks to the binding's ivEditTime
 * icon via performClick, so tapping other views acts like tapping that icon.
 */
package com.torberio.scoop.presentation.profile.reminder;

import android.view.View;

import com.torberio.scoop.databinding.FragmentStreakReadingReminderBinding;

public final class StreakReminderClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch: 0 takes the first case, and any other value takes the default.
     */
    public final int listenerId;
    public final FragmentStreakReadingReminderBinding binding;

    public StreakReminderClickListener(FragmentStreakReadingReminderBinding binding, int i) {
        this.listenerId = i;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Both listeners forward the click to the edit-time icon
        switch (this.listenerId) {
            case 0:
                this.binding.ivEditTime.performClick();
                break;
            default:
                this.binding.ivEditTime.performClick();
                break;
        }
    }
}
