/*
 * Supplies StreakReminderViewModel's qualified name as the string key for the key module's lazy
 * class-key binding.
 */
package com.torberio.scoop.presentation.profile.reminder;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class StreakReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.reminder.StreakReminderViewModel";
    /**
     * Keeps the field's type so the string's named class still exists.
     */
    @KeepFieldType
    static StreakReminderViewModel keepFieldType;
}
