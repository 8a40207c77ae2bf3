/*
 * Waits for the first value of the stored refresh token and returns an empty string when it is
 * null.
 */
package app.owned

import kotlinx.coroutines.flow.first

class ReadFirstPreferenceLambda(
    private val preferences: UserPreferences,
) {
    suspend operator fun invoke(): String {
        return preferences.observeValue(UserPreferences.refreshTokenKey).first() ?: ""
    }
}
