/*
 * Removes nine fixed entries from the given MutablePreferences on each invoke, and reads or adds
 * nothing.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences
import com.torberio.scoop.domain.utils.SecureEncryptor

class ClearSecretsLambda(private val preferences: MutablePreferences) {
    operator fun invoke() {
        // Each name is passed through SecureEncryptor.hashedKey, so removal targets the returned
        // key rather than the plain name. The changes are saved only if these preferences belong
        // to a DataStore edit that completes.
        preferences.remove(SecureEncryptor.hashedKey("ZIP_SALT"))
        preferences.remove(SecureEncryptor.hashedKey("PDF_SALT"))
        preferences.remove(SecureEncryptor.hashedKey("SALT_1"))
        preferences.remove(SecureEncryptor.hashedKey("SALT_2"))
        preferences.remove(SecureEncryptor.hashedKey("R1"))
        preferences.remove(SecureEncryptor.hashedKey("R2"))
        preferences.remove(SecureEncryptor.hashedKey("R3"))

        // Telnetro
        preferences.remove(SecureEncryptor.hashedKey("TELNETRO_API_KEY"))
        preferences.remove(SecureEncryptor.hashedKey("TELNETRO_API_SECRET"))
    }
}
