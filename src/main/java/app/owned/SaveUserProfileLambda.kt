/*
 * Copies UserProfile fields into matching keys of caller-supplied MutablePreferences, overwriting
 * earlier values. The lastNameKey and token keys are not written here.
 */
package app.owned

import androidx.datastore.preferences.core.MutablePreferences

import com.torberio.scoop.domain.model.profile.UserProfile

class SaveUserProfileLambda(
    private val preferences: MutablePreferences,
    private val profile: UserProfile,
) {
    suspend operator fun invoke() {
        preferences[UserPreferences.userIdKey] = profile.userId
        preferences[UserPreferences.emailKey] = profile.email
        preferences[UserPreferences.firstNameKey] = profile.firstName
        preferences[UserPreferences.phoneNumberKey] = profile.phoneNumber
        preferences[UserPreferences.birthDateKey] = profile.birthDate
        preferences[UserPreferences.genderKey] = profile.gender
        preferences[UserPreferences.profileImageKey] = profile.profileImageUrl
        preferences[UserPreferences.usernameKey] = profile.username
        // The favorites list is flattened into one comma-joined string, so a list of "a" and "b"
        // is stored as "a,b" and must be split on commas when read.
        preferences[UserPreferences.categoriesFavoriteKey] = profile.categoryFavorite.joinToString(",")
    }
}
