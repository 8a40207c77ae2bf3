/*
 * Hilt entry point installed in ActivityComponent that declares members injection for
 * StreakReadingReminderActivity, letting the component fill the activity's injected fields.
 */
package com.torberio.scoop.presentation.profile.reminder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StreakReadingReminderActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface StreakReadingReminderActivityComponent {
    // Takes the concrete activity type so that its own injected members are set.
    void injectStreakReadingReminderActivity(StreakReadingReminderActivity streakReadingReminderActivity);
}
