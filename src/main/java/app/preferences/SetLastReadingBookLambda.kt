package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites lastReadingBookKey with stringValue; an empty string is stored as given.
 */
class SetLastReadingBookLambda(private val stringValue: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserPreferences.lastReadingBookKey] = stringValue
    }
}
