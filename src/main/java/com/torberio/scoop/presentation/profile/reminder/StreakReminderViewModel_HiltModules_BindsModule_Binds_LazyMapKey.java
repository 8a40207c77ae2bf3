/*
 * Keeps StreakReminderViewModel's qualified name as a string map key for the lazy class-key
 * binding, so the class is named without being loaded.
 */
package com.torberio.scoop.presentation.profile.reminder;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class StreakReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.torberio.scoop.presentation.profile.reminder.StreakReminderViewModel";
    /**
     * Holds the type so the class named in the string remains available.
     */
    @KeepFieldType
    static StreakReminderViewModel keepFieldType;
}
