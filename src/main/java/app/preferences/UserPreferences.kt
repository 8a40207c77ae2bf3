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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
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

        val isFirstOpenLibraryKey = Keys.isFirstOpenLibraryKey
        /** The version of the downloaded splash image (SplashUpdateWorker); 0 when none. */
        val myValuePointKey = Keys.myValuePointKey
        val usernameKey = Keys.usernameKey

        val isNeedOnBoardingKey = booleanPreferencesKey("isNeedOnBoarding")
        val WA_CS_KEY = stringPreferencesKey("waCs")
        val maxPreviewPdfKey = stringPreferencesKey("maxPreviewPdf")
        val maxPreviewEpubKey = intPreferencesKey("maxPreviewEpub")
        /** The last book read ("prefix;;chapterId"): the reader writes it and compares against it. */
        val lastReadingBookKey = lastCategoryReadBookKey

        /** The three flags that start true: the daily reminder prompt, the library's first open, the reader's coach mark. */
        val reminderKey = booleanPreferencesKey("showReminder")
        val coachMarkShownKey = booleanPreferencesKey("coachMarkShown")

        /** The e-mail verification cooldown: its due time, and "retryCount,email". */
        val verificationDueTimeKey = stringPreferencesKey("verificationDueTime")
        val verificationRetryKey = stringPreferencesKey("verificationRetry")
    }

    private val data: Flow<Preferences>
        get() = dataStore.data.catch { emptyPreferencesOnCorruptedDatastore(it) }

    val accessToken: Flow<String> get() = data.map { it[accessTokenKey] ?: "" }
    val refreshToken: Flow<String> get() = data.map { it[refreshTokenKey] ?: "" }
    val email: Flow<String> get() = data.map { it[emailKey] ?: "" }
    val userId: Flow<Int> get() = flow { data.collect(UserIdPrefCollector(this)) }
    val userIdFlow: Flow<Int> get() = userId
    val firstName: Flow<String> get() = data.map { it[firstNameKey] ?: "" }
    val lastName: Flow<String> get() = data.map { it[lastNameKey] ?: "" }
    val phoneNumber: Flow<String> get() = flow { data.collect(TextPrefCollector(this)) }
    val birthDate: Flow<String> get() = data.map { it[birthDateKey] ?: "" }
    val gender: Flow<String> get() = data.map { it[genderKey] ?: "" }
    val profileImage: Flow<String> get() = data.map { it[profileImageKey] ?: "" }
    val isLogin: Flow<Boolean> get() = flow { data.collect(BoolPrefCollector(this)) }
    val isNeedOnBoarding: Flow<Boolean> get() = flow { data.collect(DefaultTrueFlagCollector(this)) }
    val splashVersion: Flow<Int> get() = data.map { it[myValuePointKey] ?: 0 }
    val reminderFlow: Flow<Boolean> get() = flow { data.collect(OrTrueFlagCollector(this)) }
    val coachMarkShown: Flow<Boolean> get() = flow { data.collect(ThirdOrTrueFlagCollector(this)) }
    val dueTimeFlow: Flow<String> get() = data.map { it[verificationDueTimeKey] ?: "" }
    val storedValueFlow: Flow<String> get() = data.map { it[verificationRetryKey] ?: "" }
    val csNumber: Flow<String> get() = data.map { it[WA_CS_KEY] ?: "" }
    val maxPreviewPdf: Flow<String> get() = flow { data.collect(MaxPreviewPdfPrefCollector(this)) }
    val maxPreviewEpub: Flow<Int> get() = flow { data.collect(DefaultIntPrefCollector(this)) }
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

    /**
     * The name and phone number shown on the store tab's greeting, as the profile call returned them.
     * Set from the main thread: the write runs off it (blocking the main thread on it deadlocks with an
     * edit queued from a main-thread coroutine), and a failed write is dropped as the caller's catch did.
     */
    var userName: String
        get() = runBlocking { data.first()[usernameKey] ?: "" }
        set(value) { CoroutineScope(Dispatchers.IO).launch { runCatching { dataStore.edit { it[usernameKey] = value } } } }
    var userPhone: String
        get() = runBlocking { phoneNumber.first() }
        set(value) { CoroutineScope(Dispatchers.IO).launch { runCatching { dataStore.edit { it[phoneNumberKey] = value } } } }

    suspend fun setReminder(show: Boolean) {
        dataStore.edit { if (show) it[reminderKey] = true else flagPrefSetter(it) }
    }

    /** Signs the user out locally: removes the tokens and every account entry. */
    suspend fun clear() {
        dataStore.edit { preferencesResetAction(it) }
    }
}
