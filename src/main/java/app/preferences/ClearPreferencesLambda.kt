/*
 * Removes the login flag, both tokens, email and user id in one edit; the first-name and last-name
 * keys stay stored. Readers then see these keys as absent.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.owned.UserPreferences

class ClearPreferencesLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.remove(UserPreferences.isLoginKey)
        preferences.remove(UserPreferences.accessTokenKey)
        preferences.remove(UserPreferences.refreshTokenKey)
        preferences.remove(UserPreferences.emailKey)
        preferences.remove(UserPreferences.userIdKey)
    }
}
