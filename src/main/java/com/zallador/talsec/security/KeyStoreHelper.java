/*
 * Builds KeyProvider objects over a loaded KeyStore and picks the access class by Android API
 * level. Strings such as the keystore type, key alias, error message and key parameters are
 * produced at run time by running decrypt over byte arrays and reading the result as interned
 * UTF-8. createForDevice runs loadKeyStore first, then buildParams, then the matching constructor.
 * The three create*Access methods skip both the load and the level check and use the name and
 * store the caller passes in.
 */
package com.zallador.talsec.security;

import android.os.Build;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class KeyStoreHelper {

    public static final int KEY_SIZE_BYTES = 16;
    public static final String DECODED_FIRST;
    public static final String DECODED_SECOND;

    static {
        byte[] first = {};
        decrypt(first, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        DECODED_FIRST = new String(first, charset).intern();
        byte[] second = {};
        decrypt(second, new byte[]{});
        DECODED_SECOND = new String(second, charset).intern();
    }

    // Decrypts data in place: whole 4-byte blocks with a 16-bit TEA variant (32 rounds),
    // the remaining bytes are XORed with the key.
    public static void decrypt(byte[] data, byte[] key) {
        // Packs key bytes 0..7 into four little-endian 16-bit words, so key must hold at least 8
        // bytes and bytes after the eighth are ignored.
        short[] keyWords = new short[4];
        for (int i = 0; i < 4; i++) {
            int low = key[i * 2] & 0xff;
            int high = (key[i * 2 + 1] & 0xff) << 8;
            keyWords[i] = (short) (low | high);
        }
        // Only whole 4-byte blocks go through the rounds; for a 10-byte array blockEnd is 8,
        // giving two blocks and a 2-byte tail.
        int blockEnd = data.length - data.length % 4;
        for (int i = 0; i < blockEnd; i += 4) {
            short v0 = (short) ((data[i] & 0xff) | (data[i + 1] & 0xff) << 8);
            short v1 = (short) ((data[i + 2] & 0xff) | (data[i + 3] & 0xff) << 8);
            short sum = -14624;
            for (int round = 0; round < 32; round++) {
                // Shifts and sums are done in int on sign-extended shorts, and the compound
                // subtraction narrows the result back to 16 bits each round.
                v1 -= (short) ((v0 << 4) + keyWords[2]) ^ (v0 + sum) ^ (v0 >>> 5) + keyWords[3];
                v0 -= (short) ((v1 << 4) + keyWords[0]) ^ (sum + v1) ^ (v1 >>> 5) + keyWords[1];
                // The running sum wraps within a short on every step.
                sum -= 40503;
            }
            // Writes both words back little-endian into the same four bytes they were read from.
            data[i] = (byte) (v0 & 0xff);
            data[i + 1] = (byte) (v0 >> 8 & 0xff);
            data[i + 2] = (byte) (v1 & 0xff);
            data[i + 3] = (byte) (v1 >> 8 & 0xff);
        }
        // Tail bytes use key indexes counting down from the tail length, so a 2-byte tail XORs
        // data[8] with key[2] and data[9] with key[1].
        for (int i = data.length % 4; i > 0; i--) {
            data[data.length - i] = (byte) (data[data.length - i] ^ key[i % 8]);
        }
    }

    public static KeyProvider createForDevice() throws KeyStoreInitException {
        KeyStore keyStore = loadKeyStore();
        LegacyKeyStoreAccess.KeyParams params;
        Charset charset = StandardCharsets.UTF_8;
        // Levels 31 and up, 28 to 30, and below 28 each get their own access class, and each
        // branch decodes its own alias.
        if (Build.VERSION.SDK_INT >= 31) {
            byte[] alias = {};
            decrypt(alias, new byte[]{});
            params = buildParams(new String(alias, charset).intern());
            return new Api31KeyStoreAccess(params, keyStore);
        } else if (Build.VERSION.SDK_INT >= 28) {
            byte[] alias = {};
            decrypt(alias, new byte[]{});
            params = buildParams(new String(alias, charset).intern());
            return new Api28KeyStoreAccess(params, keyStore);
        } else {
            byte[] alias = {};
            decrypt(alias, new byte[]{});
            params = buildParams(new String(alias, charset).intern());
            return new LegacyKeyStoreAccess(params, keyStore);
        }
    }

    public static KeyProvider createApi28Access(String deviceName, KeyStore keyStore) {
        LegacyKeyStoreAccess.KeyParams params = buildParams(deviceName);
        return new Api28KeyStoreAccess(params, keyStore);
    }

    public static KeyProvider createApi31Access(String deviceName, KeyStore keyStore) {
        LegacyKeyStoreAccess.KeyParams params = buildParams(deviceName);
        return new Api31KeyStoreAccess(params, keyStore);
    }

    public static KeyProvider createLegacyAccess(String deviceName, KeyStore keyStore) {
        LegacyKeyStoreAccess.KeyParams params = buildParams(deviceName);
        return new LegacyKeyStoreAccess(params, keyStore);
    }

    public static KeyStore loadKeyStore() throws KeyStoreInitException {
        try {
            byte[] type = {};
            decrypt(type, new byte[]{});
            KeyStore store = KeyStore.getInstance(new String(type, StandardCharsets.UTF_8).intern());
            // Loading with null reads no stream and no password, leaving the store ready to use.
            store.load(null);
            return store;
        } catch (KeyStoreException |
                 IOException | CertificateException |
                 NoSuchAlgorithmException e) {
            byte[] message = {};
            decrypt(message, new byte[]{});
            // Each of the four checked exceptions is rethrown as one KeyStoreInitException with a
            // fixed code and the cause kept.
            throw new KeyStoreInitException(-7772, new String(message, StandardCharsets.UTF_8).intern(), e);
        }
    }

    public static LegacyKeyStoreAccess.KeyParams buildParams(String deviceName) {
        Charset charset = StandardCharsets.UTF_8;
        byte[] first = {};
        decrypt(first, new byte[]{});
        String firstValue = new String(first, charset).intern();
        byte[] second = {};
        decrypt(second, new byte[]{});
        String secondValue = new String(second, charset).intern();
        byte[] third = {};
        decrypt(third, new byte[]{});
        String thirdValue = new String(third, charset).intern();
        // The literal 16 equals KEY_SIZE_BYTES, so changing one does not change the other.
        return new LegacyKeyStoreAccess.KeyParams(deviceName,
                16,
                firstValue,
                1, secondValue,
                thirdValue);
    }
}
