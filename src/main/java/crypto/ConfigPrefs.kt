/*
 * Reads back the secure config that ConfigRepositoryImpl stores: each value lies encrypted in the
 * preferences DataStore under SecureEncryptor.hashedKey(name), and is returned decrypted, or as ""
 * when it is missing or no longer decrypts. version is the stored config version (null when none).
 */
package crypto

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.torberio.scoop.domain.utils.SecureEncryptor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class ConfigPrefs @Inject constructor(val dataStore: DataStore<Preferences>) {

    val version: Flow<Int?> = dataStore.data.map { it[VERSION_KEY] }

    fun getString(name: String): String = runBlocking { read(name) }

    fun get(name: String): String = getString(name)

    private suspend fun read(name: String): String {
        val encrypted = dataStore.data.first()[SecureEncryptor.hashedKey(name)] ?: return ""
        return SecureEncryptor.decrypt(encrypted).getOrDefault("")
    }

    private companion object {
        val VERSION_KEY = intPreferencesKey("config_version")
    }
}
