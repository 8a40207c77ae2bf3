/*
 * Overwrites the last in-app-update check key with longValue, replacing any earlier value without
 * comparing it.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.owned.UserPreferences

class SetLongPreferenceLambda(private val longValue: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserPreferences.lastCheckedInAppUpdateKey] = longValue
    }
}
