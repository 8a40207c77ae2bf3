/*
 * Writes name under the verification due-time key and both parts under the retry key, in one edit.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SavePairPreferencesLambda(private val name: String, private val firstPart: String, private val secondPart: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[UserPreferences.verificationDueTimeKey] = name
        // Parts are comma-joined, so "3" and "60" are stored as "3,60".
        preferences[UserPreferences.verificationRetryKey] = "$firstPart,$secondPart"
    }
}
