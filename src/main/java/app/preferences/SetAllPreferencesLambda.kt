/*
 * Records a signed-in session in one edit: it sets the login flag and writes both tokens, email,
 * user id and both names. Constructor arguments map to keys by position, so passing them in
 * another order stores values under the wrong keys.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.owned.UserPreferences

class SetAllPreferencesLambda(
    private val firstString: String,
    private val secondString: String,
    private val thirdString: String,
    private val intValue: Int,
    private val fourthString: String,
    private val fifthString: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Always stored as true here; ClearPreferencesLambda removes this key together with the
        // tokens, email and user id.
        preferences[UserPreferences.isLoginKey] = true
        preferences[UserPreferences.accessTokenKey] = firstString
        preferences[UserPreferences.refreshTokenKey] = secondString
        preferences[UserPreferences.emailKey] = thirdString
        preferences[UserPreferences.userIdKey] = intValue
        preferences[UserPreferences.firstNameKey] = fourthString
        preferences[UserPreferences.lastNameKey] = fifthString
    }
}
