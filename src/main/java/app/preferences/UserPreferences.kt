/*
 * The signed-in user's session and settings on DataStore: tokens, profile fields, login and
 * onboarding flags, remote-config values. The keys of the account entries live in
 * app.owned.UserPreferences; the flow bodies are the collectors and readers in this package.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import app.owned.UserPreferences as Keys

class UserPreferences @Inject constructor(
    val dataStore: DataStore<Preferences>
) {

    companion object {
        val accessTokenKey = Keys.accessTokenKey
        val refreshTokenKey = Keys.refreshTokenKey
        val userIdKey = Keys.userIdKey
        val emailKey = Keys.emailKey
        val isLoginKey = Keys.isLoginKey
        val firstNameKey = Keys.firstNameKey
        val lastNameKey = Keys.lastNameKey
        val phoneNumberKey = Keys.phoneNumberKey
        val birthDateKey = Keys.birthDateKey
        val genderKey = Keys.genderKey
        val profileImageKey = Keys.profileImageKey
        val lastCheckedInAppUpdateKey = Keys.lastCheckedInAppUpdateKey
        val lastCategoryReadBookKey = Keys.lastCategoryReadBookKey

        val isNeedOnBoardingKey = booleanPreferencesKey("isNeedOnBoarding")
        val splashVersionKey = stringPreferencesKey("splashVersion")
        val WA_CS_KEY = stringPreferencesKey("waCs")
        val maxPreviewPdfKey = stringPreferencesKey("maxPreviewPdf")
        val maxPreviewEpubKey = intPreferencesKey("maxPreviewEpub")
        val lastReadingBookKey = stringPreferencesKey("lastReadingBook")
    }

    private val data: Flow<Preferences>
        get() = dataStore.data.catch { emptyPreferencesOnCorruptedDatastore(it) }

    val accessToken: Flow<String> get() = data.map { it[accessTokenKey] ?: "" }
    val refreshToken: Flow<String> get() = data.map { it[refreshTokenKey] ?: "" }
    val email: Flow<String> get() = data.map { it[emailKey] ?: "" }
    val userId: Flow<Int> get() = data.map { it[userIdKey] ?: 0 }
    val userIdFlow: Flow<Int> get() = userId
    val firstName: Flow<String> get() = data.map { it[firstNameKey] ?: "" }
    val lastName: Flow<String> get() = data.map { it[lastNameKey] ?: "" }
    val phoneNumber: Flow<String> get() = data.map { it[phoneNumberKey] ?: "" }
    val birthDate: Flow<String> get() = data.map { it[birthDateKey] ?: "" }
    val gender: Flow<String> get() = data.map { it[genderKey] ?: "" }
    val profileImage: Flow<String> get() = data.map { it[profileImageKey] ?: "" }
    val isLogin: Flow<Boolean> get() = data.map { it[isLoginKey] ?: false }
    val isNeedOnBoarding: Flow<Boolean> get() = data.map { it[isNeedOnBoardingKey] ?: true }
    val splashVersion: Flow<String> get() = data.map { it[splashVersionKey] ?: "" }
    val csNumber: Flow<String> get() = data.map { it[WA_CS_KEY] ?: "" }
    val maxPreviewPdf: Flow<String> get() = data.map { it[maxPreviewPdfKey] ?: "" }
    val maxPreviewEpub: Flow<Int> get() = data.map { it[maxPreviewEpubKey] ?: 10 }
    val lastReadingBook: Flow<String> get() = data.map { it[lastReadingBookKey] ?: "" }
    val lastCheckedInAppUpdateMillis: Flow<Long> get() = data.map { it[lastCheckedInAppUpdateKey] ?: 0L }

    /** The signed-in user's id, read once; 0 when nobody is signed in. */
    suspend fun userId(): Int = firstUserId(this)
    suspend fun getUserId(): Int = userId()
    suspend fun currentUserId(): Int = userId()
    suspend fun email(): String = EmailReader(this)()
    suspend fun getEmail(): String = email()
    suspend fun getLastUpdateCheckTime(): Long = LastUpdateCheckReader(this).read()
    suspend fun setLastUpdateCheckTime(millis: Long) {
        dataStore.edit(SetLongPreferenceLambda(millis))
    }

    val isLoggedIn: Boolean get() = runBlocking { LoginStateReader(this@UserPreferences).read() }

    /** The user id sent with a logout request. */
    val deviceLabel: Int get() = runBlocking { userId() }

    /** Signs the user out locally: removes the tokens and every account entry. */
    suspend fun clear() {
        dataStore.edit { preferencesResetAction(it) }
    }
}
