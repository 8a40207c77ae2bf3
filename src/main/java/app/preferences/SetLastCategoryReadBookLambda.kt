/*
 * Edit transform for DataStore's edit that writes one string entry.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.owned.UserPreferences

/**
 * Overwrites lastCategoryReadBookKey with stringValue, replacing any earlier value.
 */
class SetLastCategoryReadBookLambda(private val stringValue: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // An empty string is stored as given; it does not remove the key.
        preferences[UserPreferences.lastCategoryReadBookKey] = stringValue
    }
}
