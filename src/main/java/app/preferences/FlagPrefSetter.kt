/*
 * Writes false under reminderKey in the mutable preferences passed in.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun flagPrefSetter(mutablePrefs: MutablePreferences) {
    mutablePrefs[UserPreferences.reminderKey] = false
}
