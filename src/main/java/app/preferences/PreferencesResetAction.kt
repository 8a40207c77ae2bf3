/*
 * Removes a fixed set of keys from the mutable preferences passed in and leaves all other keys in
 * place. The keys come from the aliased AccountPreferences, not from this package's
 * UserPreferences. Removing a key that is already absent changes nothing, so running the reset
 * twice is harmless.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import app.owned.UserPreferences as AccountPreferences

// Clears all stored account and session values.
fun preferencesResetAction(mutablePrefs: MutablePreferences) {
    // Each removal touches only its own key, so the order of these calls does not change the
    // result.
    mutablePrefs.remove(AccountPreferences.isLoginKey)
    mutablePrefs.remove(AccountPreferences.accessTokenKey)
    mutablePrefs.remove(AccountPreferences.refreshTokenKey)
    mutablePrefs.remove(AccountPreferences.emailKey)
    mutablePrefs.remove(AccountPreferences.userIdKey)
    mutablePrefs.remove(AccountPreferences.firstNameKey)
    mutablePrefs.remove(AccountPreferences.lastNameKey)
    mutablePrefs.remove(AccountPreferences.myValuePointKey)
    mutablePrefs.remove(AccountPreferences.phoneNumberKey)
    mutablePrefs.remove(AccountPreferences.birthDateKey)
    mutablePrefs.remove(AccountPreferences.genderKey)
    mutablePrefs.remove(AccountPreferences.profileImageKey)
    mutablePrefs.remove(AccountPreferences.usernameKey)
    // The app-update and reading-history keys are cleared as well, so they read as unset
    // afterwards.
    mutablePrefs.remove(AccountPreferences.lastCheckedInAppUpdateKey)
    mutablePrefs.remove(AccountPreferences.lastCategoryReadBookKey)
    mutablePrefs.remove(AccountPreferences.categoriesFavoriteKey)
}
