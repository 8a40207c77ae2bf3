/*
 * Sets isFirstOpenLibraryKey to false in the given MutablePreferences; the caller decides when
 * that edit is persisted.
 */
package app.owned

import androidx.datastore.preferences.core.MutablePreferences

class ClearLoggedInFlagLambda(
    private val preferences: MutablePreferences,
) {
    suspend operator fun invoke() {
        preferences[UserPreferences.isFirstOpenLibraryKey] = false
    }
}
