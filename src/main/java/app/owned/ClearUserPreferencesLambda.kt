/*
 * Removes sixteen user keys from caller-supplied MutablePreferences: login state, both tokens,
 * identity and profile fields, points, plus the in-app-update, last-read-category and
 * favorite-category entries. Keys not listed here, such as isFirstOpenLibraryKey and the streak
 * keys, keep their values.
 */
package app.owned

import androidx.datastore.preferences.core.MutablePreferences

class ClearUserPreferencesLambda(
    private val preferences: MutablePreferences,
) {
    suspend operator fun invoke() {
        // Removing a key that is absent does nothing, so calling this on already-cleared
        // preferences gives the same result.
        preferences.remove(UserPreferences.isLoginKey)
        preferences.remove(UserPreferences.accessTokenKey)
        preferences.remove(UserPreferences.refreshTokenKey)
        preferences.remove(UserPreferences.emailKey)
        preferences.remove(UserPreferences.userIdKey)
        preferences.remove(UserPreferences.firstNameKey)
        preferences.remove(UserPreferences.lastNameKey)
        preferences.remove(UserPreferences.myValuePointKey)
        preferences.remove(UserPreferences.phoneNumberKey)
        preferences.remove(UserPreferences.birthDateKey)
        preferences.remove(UserPreferences.genderKey)
        preferences.remove(UserPreferences.profileImageKey)
        preferences.remove(UserPreferences.usernameKey)
        // These entries are not profile data, yet they are cleared with it so no per-user marker
        // carries over to the next account.
        preferences.remove(UserPreferences.lastCheckedInAppUpdateKey)
        preferences.remove(UserPreferences.lastCategoryReadBookKey)
        preferences.remove(UserPreferences.categoriesFavoriteKey)
    }
}
