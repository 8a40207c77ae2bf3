/*
 * Writes a string under a key into mutable DataStore preferences, replacing any earlier value.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun MutablePreferences.setPreferenceValue(
    key: Preferences.Key<String>,
    value: String,
) {
    this[key] = value
}
