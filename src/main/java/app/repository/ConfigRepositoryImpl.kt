/*
 * Fetches a remote app config, decodes it, and keeps its salts and credentials in a DataStore,
 * encrypted by SecureEncryptor under hashed key names. refreshConfig is the entry point. It reads
 * the stored values and checks that the stored zip salt still decrypts. It then either reports the
 * cached config as loaded, fetches again on top of it, or wipes config and keystore entries before
 * fetching. fetchSalts makes the network call and writes the values through savePreference, while
 * getPreferenceFlow reads back the raw encrypted strings. Every outcome is returned as a
 * ConfigState rather than thrown, except coroutine cancellation.
 */
package app.repository

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.torberio.scoop.core.ConfigNetworkException
import com.torberio.scoop.data.service.ConfigService
import com.torberio.scoop.domain.utils.SecureEncryptor
import domain.ConfigRepository
import app.util.orZero
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import crypto.ConfigPrefs
import state.ConfigLoaded
import state.ConfigState
import timber.log.Timber

/**
 * Uses the config endpoint, the DataStore holding encrypted config values, and a separate
 * ConfigPrefs store whose version decides whether a wipe is needed.
 */
class ConfigRepositoryImpl @Inject constructor(
    private val service: ConfigService,
    private val dataStore: DataStore<Preferences>,
    private val configPreferences: ConfigPrefs
) : ConfigRepository {


    /**
     * org.json's optString gives an empty string for a missing key, so an absent field is still
     * saved, as an encrypted empty value.
     */
    private fun JSONObject.optStringOrEmpty(key: String): String = optString(key).orEmpty()

    private suspend fun fetchSalts(): ConfigState {
        val response = service.getAppConfig()

        // On an HTTP failure, the message starts from the status message. A non-empty "error"
        // field in a JSON error body replaces it, while a body that is not JSON is appended along
        // with the parse exception.
        if (!response.raw().isSuccessful) {
            val errorBodyString = response.errorBody()?.string()
            var message = "Failed to fetch config: ${response.raw().message}"

            if (!errorBodyString.isNullOrEmpty()) {
                try {
                    val json = org.json.JSONObject(errorBodyString)
                    val serverErrorMsg = json.optString("error")
                    message = serverErrorMsg.takeIf { it.isNotEmpty() } ?: message
                } catch (e: Exception) {
                    message += " - $errorBodyString - $e"
                }
            }
            // The match ignores case, so a server error "Invalid Timestamp" becomes a
            // ConfigNetworkException with the fixed text "invalid timestamp"; any other message
            // becomes a plain Exception.
            if (message.contains("invalid timestamp", ignoreCase = true)) {
                return ConfigState.ConfigError(
                    ConfigNetworkException("invalid timestamp")
                )
            } else {
                return ConfigState.ConfigError(Exception(message))
            }
        }

        val encodedConfig = response.body()?.mobileConfig
            ?: return ConfigState.ConfigError(Exception("Mobile config is null"))

        // Bad Base64 or bad JSON throws here, and refreshConfig turns that into a ConfigError.
        val json = String(Base64.decode(encodedConfig, Base64.DEFAULT), Charsets.UTF_8)
        val configJson = JSONObject(json)

        // Each savePreference is a separate edit, so an exception in a later one leaves the
        // earlier values written. These names must match the ones refreshConfig hashes when
        // reading.
        savePreference("ZIP_SALT", configJson.optStringOrEmpty("zipSalt"))
        savePreference("PDF_SALT", configJson.optStringOrEmpty("pdfSalt"))
        savePreference("R1", configJson.optStringOrEmpty("R1"))
        savePreference("R2", configJson.optStringOrEmpty("R2"))
        savePreference("R3", configJson.optStringOrEmpty("R3"))
        savePreference("SALT_1", configJson.optStringOrEmpty("salt1"))
        savePreference("SALT_2", configJson.optStringOrEmpty("salt2"))

        savePreference("TELNETRO_API_KEY", configJson.optStringOrEmpty("telnetroApiKey"))
        savePreference("TELNETRO_API_SECRET", configJson.optStringOrEmpty("telnetroApiSecret"))

        return ConfigLoaded
    }

    /**
     * Returns ConfigLoaded without a network call only when the stored version is at least 5, no
     * refresh is forced, the zip salt decrypts, and the zip salt, pdf salt and API key are all
     * present.
     */
    override suspend fun refreshConfig(forceRefresh: Boolean): ConfigState {
        return try {
            val zipSalt = getPreferenceFlow(SecureEncryptor.hashedKey("ZIP_SALT")).firstOrNull()
            val pdfSalt = getPreferenceFlow(SecureEncryptor.hashedKey("PDF_SALT")).firstOrNull()
            val telnetroApiKey = getPreferenceFlow(SecureEncryptor.hashedKey("TELNETRO_API_KEY")).firstOrNull()
            // A missing version reads as 0, which sends the call to the wipe-and-fetch branch.
            val storedVersion = configPreferences.version.firstOrNull().orZero()

            var isIntegrityCompromised = false

            // A stored value that can no longer be decrypted means the keystore key was lost or replaced.
            if (!zipSalt.isNullOrEmpty()) {
                val decryptResult = SecureEncryptor.decrypt(zipSalt)
                if (decryptResult.isFailure) {
                    Timber.tag("ConfigRepo").d("Integrity Check Failed: KeyStore lost or mismatch. $decryptResult")
                    isIntegrityCompromised = true
                }
            }

            if (storedVersion >= 5 && !forceRefresh && !isIntegrityCompromised) {
                if (!zipSalt.isNullOrEmpty() && !pdfSalt.isNullOrEmpty() && !telnetroApiKey.isNullOrEmpty()) {
                    return ConfigLoaded
                }
                // With a current version but a missing value, the fetch writes over the existing
                // entries without wiping first.
                return fetchSalts()
            } else {
                // Wipe the stored config and keys before fetching a fresh copy; the store also holds
                // the login session, so only the config's entries go.
                dataStore.edit { ClearSecretsLambda(it)() }

                delay(200)

                // The alias is always cleared on this branch, but the whole keystore is cleared
                // only on a forced refresh or a failed decrypt, not for a low version alone.
                SecureEncryptor.clearKeystoreAlias()

                if (forceRefresh || isIntegrityCompromised) {
                    SecureEncryptor.clearAllKeyStore()
                }

                delay(300)

                val newFetchState = fetchSalts()

                if (newFetchState !is ConfigLoaded) {
                    return newFetchState
                }

                // Clears every entry of the ConfigPrefs store, and only after a successful fetch;
                // on a fetch error that store is left as it is.
                this@ConfigRepositoryImpl.configPreferences.dataStore.edit { preferences ->
                    preferences.clear()
                }

                return ConfigLoaded
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("ConfigRepo Exception").e(e)
            // SocketTimeoutException and UnknownHostException are both IOException subclasses, so
            // all three branches give a ConfigNetworkException with the exception's message;
            // anything else is wrapped as it is.
            when (e) {
                is SocketTimeoutException -> ConfigState.ConfigError(ConfigNetworkException(e.message))
                is UnknownHostException -> ConfigState.ConfigError(ConfigNetworkException(e.message))
                is java.io.IOException -> ConfigState.ConfigError(ConfigNetworkException(e.message))

                else -> ConfigState.ConfigError(e)
            }
        } catch (e: Throwable) {
            // Errors that are not Exceptions are also returned as a ConfigError instead of
            // propagating.
            Timber.tag("ConfigRepo Throwable").e(e)
            return ConfigState.ConfigError(e)
        }
    }

    private fun getPreferenceFlow(key: Preferences.Key<String>): Flow<String?> {
        // An IOException while reading the store yields empty preferences, so the value reads as
        // null and counts as missing; other errors reach refreshConfig's handlers.
        return dataStore.data.catch { error ->
            if (error is IOException) emit(emptyPreferences()) else throw error
        }.map { prefs -> prefs[key] }
    }

    private suspend fun savePreference(name: String, value: String) {
        // The stored value is ciphertext and the key is a hash of the name, so reads must go
        // through hashedKey with the same name.
        val encryptedValue = SecureEncryptor.encrypt(value)
        val key = SecureEncryptor.hashedKey(name)
        dataStore.edit { preferences ->
            preferences[key] = encryptedValue
        }
    }


}
