/*
 * Encrypts strings with an AES-GCM key kept in the Android Keystore under the v3 alias and
 * decrypts them again. encrypt builds IV followed by ciphertext and tag, Base64-encodes it and
 * passes the text through nativeScramble; decrypt runs nativeUnscramble and then reverses those
 * steps. Both fetch the key through getOrCreateAesKey, so the first call creates it. The native
 * library must load before either external function runs. hashedKey separately turns a raw name
 * into a DataStore key.
 */
package com.torberio.scoop.domain.utils

import app.analytics3.AnalyticsFacade
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object SecureEncryptor {
    const val SECRET_KEY ="WjLYaZBMSnoyV0CtDHfytWIHGfRkGpAqJ01QAX=="
    const val SECRET_KEY_URL ="b3IKdkslowP2scVwikeMnQ"
    const val SECRET_KEY_PREVIEW ="YzBTi5cSKvsbJ055JiwIw1TcOvGlI4Gd"
    const val SECRET_KEY_META_KEY = "Z3ZvlCRkdHYIMxYHBarnT9t"
    /**
     * Runs on first access to the object, before any external function can be called.
     */
    init {
        System.loadLibrary("scoop")

    }

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    const val OLD_KEY_V1_CONFIG_ALIAS = "secure_key_v1"
    const val OLD_KEY_V2_CONFIG_ALIAS = "secure_key_v2"
    const val NEW_KEY_CONFIG_ALIAS = "secure_key_v3"

    /**
     * Tag length in bits, so doFinal appends 16 tag bytes to the ciphertext.
     */
    private const val GCM_TAG_LENGTH = 128


    // --- Constants for our crypto scheme ---
    private const val IV_SIZE = 12
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /**
     * Synchronized so that two threads cannot both see the alias missing and generate the key
     * twice.
     */
    @Synchronized
    fun getOrCreateAesKey(): SecretKey{
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        // --- Retrieve or Generate the Key ---
        if (!keyStore.containsAlias(NEW_KEY_CONFIG_ALIAS)) {
            // Only reached when the v3 alias is absent, so an existing key is never replaced here.
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            try {
                // --- Attempt to generate AES-256 key first ---
                val parameterSpec = KeyGenParameterSpec.Builder(
                        NEW_KEY_CONFIG_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(false)
                        .setKeySize(256)
                        .build()
                keyGenerator.init(parameterSpec)
                keyGenerator.generateKey() // Generate the AES-256 key
                Timber.tag("KeyStoreManager").i("SUCCESS: Generated standard AES-256 key.")
            } catch (e: Exception) {
                // If the 256-bit attempt throws, a 128-bit key is tried under the same alias; a
                // failure here propagates to the caller.
                Timber.tag("KeyStoreManager").w(e, "Standard AES-256 key generation failed. Falling back.")
                // --- Fallback to AES-128 if AES-256 fails ---
                val parameterSpec = KeyGenParameterSpec.Builder(
                        NEW_KEY_CONFIG_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setUserAuthenticationRequired(false)
                        .setKeySize(128) // Fallback to 128-bit key size
                        .build()
                keyGenerator.init(parameterSpec)
                keyGenerator.generateKey() // Generate the AES-128 key
                Timber.tag("KeyStoreManager").i("SUCCESS: Generated fallback AES-128 key.")
            }
        }
        Timber.tag("KeyStoreManager").d("Successfully loaded Keystore alias: '$NEW_KEY_CONFIG_ALIAS'")
        // --- Return the Key ---
        return keyStore.getKey(NEW_KEY_CONFIG_ALIAS, null) as SecretKey
    }
    /**
     * Example: "abc" gives 3 ciphertext bytes plus 16 tag bytes plus a 12-byte IV, 31 bytes in
     * all, which Base64 turns into 44 characters before scrambling.
     */
    fun encrypt(value: String): String {
        val secretKey = getOrCreateAesKey()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val iv = cipher.iv // Get the generated IV

        // Use a mutable byte array for the cleartext
        val cleartextBytes = value.toByteArray(Charsets.UTF_8)
        // Starts empty so the var is definitely assigned. If doFinal throws, the exception leaves
        // the method after the finally block.
        var encryptedData = byteArrayOf() // Initialize to a non-null value
        try {
            encryptedData = cipher.doFinal(cleartextBytes)
        } finally {
            // WIPE cleartextBytes IMMEDIATELY after encryption
            cleartextBytes.fill(0)
        }

        // The IV must come first because decrypt splits at IV_SIZE.
        val combinedIvAndData = ByteArray(iv.size + encryptedData.size)
        System.arraycopy(iv, 0, combinedIvAndData, 0, iv.size)
        System.arraycopy(encryptedData, 0, combinedIvAndData, iv.size, encryptedData.size)
        encryptedData.fill(0)
        iv.fill(0) // Wipe IV now as it's copied
        val base64Encoded = Base64.encodeToString(combinedIvAndData, Base64.NO_WRAP)
        combinedIvAndData.fill(0) // Wipe combined array
        return nativeScramble(scrambled = base64Encoded)
    }

    @JvmStatic
    external fun nativeScramble(scrambled: String): String
    @JvmStatic
    external fun nativeUnscramble(scrambled: String): String


    /**
     * Deletes every alias, v3 included, so the next call makes a new key and earlier ciphertexts
     * then fail decryption. toList copies the aliases before any deletion. Errors are logged and
     * not rethrown.
     */
    fun clearAllKeyStore(){
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            keyStore.aliases().toList().forEach {
                keyStore.deleteEntry(it)
            }
        } catch (e: Exception){
            AnalyticsFacade.logFirebaseEvent("Security", "Failed to delete Keystore alias. $e")
            Timber.tag("MigrationManager").d("Failed to delete Keystore alias. $e")
        }

    }
    /**
     * Removes only the v1 and v2 aliases and keeps the current v3 key.
     */
    fun clearKeystoreAlias(){
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            if (keyStore.containsAlias(OLD_KEY_V1_CONFIG_ALIAS)){
                keyStore.deleteEntry(OLD_KEY_V1_CONFIG_ALIAS)
            }
            if (keyStore.containsAlias(OLD_KEY_V2_CONFIG_ALIAS)){
                keyStore.deleteEntry(OLD_KEY_V2_CONFIG_ALIAS)
            }

        } catch (e: Exception){
            AnalyticsFacade.logFirebaseEvent("Security", "Failed to delete Keystore alias. $e")
            Timber.tag("MigrationManager").d("Failed to delete Keystore alias. $e")

        }

    }


    /**
     * Any error is returned as a failed Result rather than thrown: bad Base64, input shorter than
     * 12 bytes, or a GCM tag mismatch.
     */
    suspend fun decrypt(scrambledValue: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            // Layout: IV (IV_SIZE bytes) followed by the ciphertext with its GCM tag
            val combinedIvAndData = Base64.decode(nativeUnscramble(scrambledValue), Base64.NO_WRAP)
            val iv = combinedIvAndData.copyOfRange(0, IV_SIZE)
            val encryptedData = combinedIvAndData.copyOfRange(IV_SIZE, combinedIvAndData.size)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // If the key was missing, a new one is created here and the tag check then fails.
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateAesKey(), GCMParameterSpec(GCM_TAG_LENGTH, iv))
            String(cipher.doFinal(encryptedData), Charsets.UTF_8)
        }
    }



    /** One byte as two lowercase hex digits, as hashedKey formats each digest byte. */
    fun formatByte(b: Byte): String = String.format("%02x", b)

    fun hashedKey(rawKey: String): Preferences.Key<String> {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(rawKey.toByteArray(Charsets.UTF_8))
        // Formats each byte as two lowercase hex digits, giving 64 characters for the 32-byte
        // digest.
        val hexString = hashBytes.joinToString("") { byte ->
            String.format("%02x", byte)
        }
        // Keeps the first 32 hex characters, that is the first 16 digest bytes.
        val hexValue = hexString.take(32)
        return androidx.datastore.preferences.core.stringPreferencesKey(hexValue)
    }
}
