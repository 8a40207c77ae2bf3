/*
 * A DataStore edit transform that writes its two strings together in one edit.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.owned.UserPreferences

class SetStringPreferences (
    private val name: String,
    private val value: String
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {

        // name is stored under accessTokenKey and value under refreshTokenKey, replacing whatever
        // either key held before.
        preferences[UserPreferences.accessTokenKey] = name
        preferences[UserPreferences.refreshTokenKey] = value

    }


    }
