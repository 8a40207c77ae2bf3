/*
 * Reads back the secure config that ConfigRepositoryImpl stores: each value lies encrypted in the
 * preferences DataStore under SecureEncryptor.hashedKey(name), and is returned decrypted, or as ""
 * when it is missing or no longer decrypts. version is the stored config version (null when none); it
 * lives in a DataStore of ConfigPrefs' own, which the refresh clears after a fetch, so that clear leaves
 * the salts and the login session in the shared store alone.
 */
package crypto

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.torberio.scoop.domain.utils.SecureEncryptor
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class ConfigPrefs @Inject constructor(private val store: DataStore<Preferences>) {

    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create { File.createTempFile("config_prefs", ".preferences_pb").apply { delete() } }

    val version: Flow<Int?> = dataStore.data.map { it[VERSION_KEY] }

    fun getString(name: String): String = runBlocking { read(name) }

    fun get(name: String): String = getString(name)

    private suspend fun read(name: String): String {
        val encrypted = store.data.first()[SecureEncryptor.hashedKey(name)] ?: return ""
        return SecureEncryptor.decrypt(encrypted).getOrDefault("")
    }

    private companion object {
        val VERSION_KEY = intPreferencesKey("config_version")
    }
}
