/*
 * Wraps a DataStore of preferences together with the typed keys for session, profile, library,
 * streak and review settings. Callers read one setting through observeValue, which maps the
 * store's data flow to a flow of that key's value. Writes happen elsewhere, for example by setting
 * a key on MutablePreferences, as ClearInAppReviewAction does.
 */
package app.owned

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class UserPreferences @Inject constructor(
    val dataStore: DataStore<Preferences>
) {

    companion object  {

        /**
         * The string names are the identifiers stored on disk, so renaming one leaves values saved
         * under the old name unreadable through the new key.
         */
        val accessTokenKey = stringPreferencesKey("accessToken")
        val refreshTokenKey = stringPreferencesKey("refreshToken")
        val userIdKey = intPreferencesKey("userId")
        val emailKey = stringPreferencesKey("email")
        val isLoginKey = booleanPreferencesKey("isLogin")

        val firstNameKey = stringPreferencesKey("firstName")
        val lastNameKey = stringPreferencesKey("lastName")
        val myValuePointKey = intPreferencesKey("myValuePoint")

        val phoneNumberKey = stringPreferencesKey("phoneNumber")
        val birthDateKey = stringPreferencesKey("birthDate")
        val genderKey = stringPreferencesKey("gender")
        val profileImageKey = stringPreferencesKey("profileImage")
        val usernameKey = stringPreferencesKey("username")

        val lastCheckedInAppUpdateKey = longPreferencesKey("lastCheckedInAppUpdate")

        val isFirstOpenLibraryKey = booleanPreferencesKey("isFirstOpenLibrary")

        val lastCategoryReadBookKey = stringPreferencesKey("lastCategoryReadBook")
        val categoriesFavoriteKey = stringPreferencesKey("categoriesFavorite")

        val streakCountKey = intPreferencesKey("streakCount")
        val streakAchievedKey = booleanPreferencesKey("streakAchieved")
        val inAppReviewKey = booleanPreferencesKey("inAppReview")

    }

    /**
     * Emits the key's current value and emits again on each store update; the value is null when
     * the key has never been written.
     */
    fun <T> observeValue(key: Preferences.Key<T>): Flow<T?> {
        return dataStore.data.catch {
            // Read failures fall back to empty preferences; anything else is rethrown
            if (it is IOException) {
                // After an IOException, the empty preferences make the map below emit null once,
                // and then the flow completes instead of watching for further updates.
                emit(emptyPreferences())
            } else {
               throw it
            }
        }.map { preferences ->
            preferences[key]
        }
    }

}
