/*
 * Writes firstInt under firstIntKey and secondInt under secondIntKey, and both values are written
 * in one invocation.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SetIntPairPreferencesLambda(private val firstInt: Int, private val secondInt: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[firstIntKey] = firstInt
        preferences[secondIntKey] = secondInt
    }
}
