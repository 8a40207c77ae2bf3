/*
 * Decrypts Base64 text with AES in CBC mode. The key is derived with PBKDF2 from the password and
 * salt held by AnalyticsSyncManager, and the vector comes from the same place.
 */
package app.license

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object StringCipher {

    fun decrypt(strToDecrypt: String): String? {
        try {
            val ivParameterSpec = IvParameterSpec(Base64.decode(AnalyticsSyncManager.iv, Base64.DEFAULT))
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // 10000 PBKDF2 iterations give a 256-bit key, so the cipher below runs as AES-256.
            val spec = PBEKeySpec(AnalyticsSyncManager.password.toCharArray(), Base64.decode(AnalyticsSyncManager.salt, Base64.DEFAULT), 10000, 256)
            val tmp = factory.generateSecret(spec)
            val secretKey = SecretKeySpec(tmp.encoded, "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            // The decrypted bytes become a String in the platform default charset.
            return String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)))
        } catch (e: Exception) {
            // Bad Base64, a wrong key or bad padding all land here, and the method then returns
            // null.
            println("Error while decrypting: $e")
        }
        return null
    }
}
