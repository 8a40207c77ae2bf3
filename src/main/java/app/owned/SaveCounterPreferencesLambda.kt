/*
 * Writes the given count to streakCountKey and the flag to streakAchievedKey in caller-supplied
 * MutablePreferences, overwriting earlier values.
 */
package app.owned

import androidx.datastore.preferences.core.MutablePreferences

class SaveCounterPreferencesLambda(
    private val preferences: MutablePreferences,
    private val intValue: Int,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        preferences[UserPreferences.streakCountKey] = intValue
        preferences[UserPreferences.streakAchievedKey] = enabled
    }
}
