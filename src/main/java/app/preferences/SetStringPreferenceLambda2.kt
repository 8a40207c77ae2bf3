package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites the value under stringValueKey; an empty string is stored as given.
 */
class SetStringPreferenceLambda2(private val stringValue: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserPreferences.lastReadingBookKey] = stringValue
    }
}
