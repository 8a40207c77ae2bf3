/*
 * Edit transform that turns off one of the three flags that start true, by its number:
 * 0 the daily reminder prompt, 1 the library's first open, 2 the reader's coach mark.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class PreferencesUpdateLambda(private val flag: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        when (flag) {
            0 -> flagPrefSetter(preferences)
            1 -> preferences[UserPreferences.isFirstOpenLibraryKey] = false
            else -> ClearBooleanPreferenceLambda()(preferences)
        }
    }
}
