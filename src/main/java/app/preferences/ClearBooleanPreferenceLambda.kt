/*
 * Sets the coach-mark flag to false on each call, rather than removing the key.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class ClearBooleanPreferenceLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserPreferences.coachMarkShownKey] = false
    }
}
