/*
 * Puts StreakReminderViewModel's lazy class key, mapped to true, into Hilt's view-model key set,
 * marking it as an injectable view model.
 */
package com.torberio.scoop.presentation.profile.reminder;

import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public abstract class StreakReminderViewModelProvider {
    @Provides
    @LazyClassKey(StreakReminderViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
