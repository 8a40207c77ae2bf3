package libscoop

import androidkeystore.DeviceKeyStore
import com.torberio.scoop.domain.utils.SecureEncryptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * The JVM loads no Android native library: SecureEncryptor's native scramble runs on the "scoop"
 * library's stand-in, and the device keystore's stand-in is installed as SecureEncryptor loads.
 */
@Implements(value = SecureEncryptor::class, isInAndroidSdk = false)
class SecureEncryptorShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            DeviceKeyStore.install()
            Shadow.directInitialize(SecureEncryptor::class.java)
        }

        @JvmStatic
        @Implementation
        fun nativeScramble(scrambled: String): String = ScoopNative.scramble(scrambled)

        @JvmStatic
        @Implementation
        fun nativeUnscramble(scrambled: String): String = ScoopNative.unscramble(scrambled)
    }
}
