/*
 * Manages one secret-key entry in a KeyStore under the alias from a KeyAliasPair. Subclasses
 * supply how a key is taken from an entry and validated, and how a new entry and its protection
 * are built. obtainKey checks that the alias holds a secret key, loads the entry, extracts the key
 * and validates it; generate stores a freshly built entry; remove deletes the alias. Failures
 * surface as KeyStoreInitException: -7772 for storage errors, -7773 for missing algorithms or
 * paddings, -7778 for a missing key or entry, and -7779 for a permanently invalidated key.
 */
package com.zallador.talsec.security;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

public abstract class KeyStoreHandler implements KeyProvider {

    /**
     * Supplies the alias for every containsAlias, entryInstanceOf, getEntry, setEntry and
     * deleteEntry call below.
     */
    public final KeyAliasPair config;
    public final KeyStore keyStore;

    public KeyStoreHandler(KeyAliasPair config, KeyStore keyStore) {
        this.config = config;
        // Only a key store whose provider name matches the decoded text is accepted; any other
        // makes the constructor throw IllegalArgumentException, so no instance holds an unchecked
        // store.
        if (isSupportedProvider(keyStore)) {
            this.keyStore = keyStore;
        } else {
            // decode rewrites the array in place, so the text is read from encoded after the call
            // rather than from a return value; every message in this class is built this way.
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String message = new String(encoded, charset).intern();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Final, so subclasses cannot override the check the constructor relies on.
     */
    public final boolean isSupportedProvider(KeyStore keyStore) {
        byte[] encoded = {};
        decode(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        return new String(encoded, charset).intern().equals(keyStore.getProvider().getName());
    }

    public abstract Key extractKey(KeyStore.Entry entry);

    public abstract void validateKey(Key key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException;

    @Override
    public boolean isAvailable() throws KeyStoreInitException {
        // Availability means only that a secret-key entry exists under the alias; the key is
        // neither loaded nor validated here.
        return isKeyPresent();
    }

    @Override
    public Key obtainKey() throws KeyStoreInitException {
        // Presence is checked first, so a missing or non-secret entry fails with code -7778 before
        // any load; after that the order is load, extract, validate.
        if (!isKeyPresent()) {
            throw unexpectedError(null);
        }
        KeyStore.Entry entry = getEntry();
        Key key = extractKey(entry);
        // checkKey returns normally for a key that only awaits user authentication, so the key
        // handed back may still need the user before use.
        checkKey(key);
        return key;
    }

    public final boolean isKeyPresent() throws KeyStoreInitException {
        try {
            return hasSecretKey();
        } catch (KeyStoreException e) {
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String message = new String(encoded, charset).intern();
            throw storageError(message, e);
        }
    }

    public boolean hasSecretKey() throws KeyStoreException {
        // Both checks must pass: an alias bound to a non-secret entry, such as a private-key
        // entry, yields false, which obtainKey then reports as code -7778.
        boolean containsAlias = keyStore.containsAlias(config.getAlias());
        boolean isSecretKey = keyStore.entryInstanceOf(config.getAlias(), KeyStore.SecretKeyEntry.class);
        return containsAlias && isSecretKey;
    }

    public KeyStoreInitException wrapError(Exception e) {
        byte[] encoded = {};
        decode(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String message = new String(encoded, charset).intern();
        return new KeyStoreInitException(-7773, message, e);
    }

    public final void checkKey(Key key) throws KeyStoreInitException {
        try {
            validateKey(key);
        } catch (InvalidKeyException e) {
            if (e instanceof UserNotAuthenticatedException) {
                // The key is still valid; it only waits for user authentication.
                return;
            } else if (e instanceof KeyPermanentlyInvalidatedException) {
                // A permanently invalidated key gets its own code, -7779, with no cause attached,
                // so callers can tell it apart from storage faults (-7772).
                throw permanentlyInvalidatedError();
            } else {
                // Any other InvalidKeyException is treated as a storage error with code -7772 and
                // keeps the original as its cause.
                byte[] encoded = {};
                decode(encoded, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                String message = new String(encoded, charset).intern();
                throw storageError(message, e);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw wrapError(e);
        }
    }

    public KeyStoreInitException permanentlyInvalidatedError() {
        return new KeyStoreInitException(-7779, null);
    }

    public KeyStore.Entry getEntry() throws KeyStoreInitException {
        try {
            // A KeyStoreInitException from loadEntry passes through unchanged and keeps its -7778
            // code; only the four caught types become code -7772.
            return loadEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException | UnsupportedOperationException e) {
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String message = new String(encoded, charset).intern();
            throw storageError(message, e);
        }
    }

    public KeyStore.Entry loadEntry() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreInitException, UnsupportedOperationException {
        // Passes no protection parameter, so only entries readable without one can be loaded.
        KeyStore.Entry entry = keyStore.getEntry(config.getAlias(), null);
        // A null result, as when the alias no longer exists, is reported as code -7778 rather than
        // returned.
        if (entry == null) {
            throw unexpectedError(null);
        } else {
            return entry;
        }
    }

    public KeyStoreInitException unexpectedError(Exception e) {
        byte[] encoded = {};
        decode(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        String message = new String(encoded, charset).intern();
        return new KeyStoreInitException(-7778, message, e);
    }

    @Override
    public void generate() throws KeyStoreInitException {
        // One Date is shared so that the entry and its protection are built from the same instant.
        Date nowDate = new Date();
        KeyStore.Entry entry = createEntry(nowDate);
        KeyStore.ProtectionParameter protectionParameter = createProtection(nowDate);
        // setEntry replaces any entry already stored under the alias, so calling generate again
        // overwrites the previous key.
        saveEntry(entry, protectionParameter);
    }

    public abstract KeyStore.Entry createEntry(Date date) throws KeyStoreInitException;

    public abstract KeyStore.ProtectionParameter createProtection(Date date) throws KeyStoreInitException;

    public final void saveEntry(KeyStore.Entry entry, KeyStore.ProtectionParameter protectionParameter) throws KeyStoreInitException {
        try {
            keyStore.setEntry(config.getAlias(), entry, protectionParameter);
        } catch (KeyStoreException e) {
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String message = new String(encoded, charset).intern();
            throw storageError(message, e);
        }
    }

    /**
     * Uses the caller's text as the message and the failing call's exception as the cause.
     */
    public final KeyStoreInitException storageError(String option, Exception e) {
        return new KeyStoreInitException(-7772, option, e);
    }

    public final void deleteAlias() throws KeyStoreException {
        keyStore.deleteEntry(config.getAlias());
    }

    @Override
    public void remove() throws KeyStoreInitException {
        try {
            deleteAlias();
        } catch (KeyStoreException e) {
            byte[] encoded = {};
            decode(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String message = new String(encoded, charset).intern();
            throw storageError(message, e);
        }
    }

    public abstract Class<? extends KeyStore.Entry> getEntryClass();

    public static class KeyAliasPair {
        public final String keyName;
        public final String alias;

        /**
         * The constructor takes alias first and keyName second, the reverse of the field
         * declarations.
         */
        public KeyAliasPair(String alias, String keyName) {
            this.alias = alias;
            this.keyName = keyName;
        }
        public String getKeyName() {
            return keyName;
        }

        public String getAlias() {
            return alias;
        }
    }

    public static final String DECODED_TEXT;

    static {
        byte[] encoded = {};
        decode(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        DECODED_TEXT = new String(encoded, charset).intern();
    }

    // Decodes the data in place with the given key.
    public static void decode(byte[] data, byte[] key) {
        int seed = ClassNameUtils.hash(KeyStoreHandler.class, -1);
        int limit = (seed | 0x954fecc5) - ((0x14decc5 | seed) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] words = null;
        int state = -1740520186;
        int index = 0;
        short sum = 0;
        short left = 0;
        short right = 0;
        int round = 0;
        // In this state machine, state picks the next step and continue jumps straight back to the
        // switch. break falls through to set state 2093236949, the round-count test, and the loop
        // ends only through the return in state 1314339506.
        while (true) {
            int mask;
            int base;
            switch (state) {
                case -2143294076:
                    state = index < limit ? -1809249287 : 974072829;
                    continue;
                case -2038999444:
                    {
                        int mixedLeft = (short) ((left << ShiftMath.compute(-1985986387, 2, -1985986391, -1985986387)) + words[2]) ^ left + sum;
                        short word = words[3];
                        int negShift = -(left >>> 5);
                        int combined = negShift | word;
                        int partial = combined - negShift * 2 + (negShift ^ word ^ combined);
                        int delta = -(partial - mixedLeft - (partial | ~mixedLeft) * 2 - 2);
                        right = (short) AddMath.compute(right, 3, -(AndMath.compute(right, -4, 1, delta) | delta & 2), 1);
                        left -= (short) ((right << 4) + words[0]) ^ (sum | right) - (0x1f & ~right & sum) + ((0x1f | right) & sum)
                                ^ (right >>> 5) + words[1];
                        sum -= 40503;
                        round++;
                        break;
                    }
                case -1809249287:
                    {
                        Class<KeyStoreHandler> owner = KeyStoreHandler.class;
                        byte first = data[index];
                        // left is built from data[index] and data[index + 1]; for an index that is
                        // a multiple of 4, (1 & index) * 2 + (1 ^ index) reduces to index + 1.
                        left = (short) (255 - (first | 0xff) + (ClassNameUtils.hash(owner, first) + 31) | (data[(1 & index) * 2 + (1 ^ index)]
                                & (ClassNameUtils.hash(KeyStoreHandler.class, -27) - 1954201173 ^ 0x8b85418e)) << 8);
                        int negIndex = -index;
                        int withTwo = negIndex | 2;
                        // With a = -index, the subscript (a | 2) - 2a + (a ^ 2 ^ (a | 2)) reduces
                        // to index + 2, so right reads bytes index + 2 and index + 3, low byte
                        // first.
                        right = (short) (data[withTwo - negIndex * 2 + (negIndex ^ 2 ^ withTwo)] & 0xff | (data[index + 3] & 0xff) << 8);
                        sum = -14624;
                        round = 0;
                        break;
                    }
                case -1740520186:
                    // Allocates the four 16-bit key words; state 766056152 keeps filling while
                    // index < 4 and moves on to state 998066383 afterwards.
                    words = new short[4];
                    state = 766056152;
                    index = 0;
                    continue;
                case -1489518479:
                    {
                        // For index 0 to 3 the subscript reduces to 2 * index (0, 2, 4, 6), so
                        // each word takes its low byte from an even key position.
                        int low = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                        int high = (key[index * 2 + ((ClassNameUtils.hash(KeyStoreHandler.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)] & 0xff)
                                << ((ClassNameUtils.hash(KeyStoreHandler.class, -1) | 0xfdfffffe) - 1040108733 ^ 0xc2013349);
                        // (high ^ low) + (low & high) equals high | low, which joins the two bytes
                        // into one word.
                        words[index] = (short) ((high ^ low) + (low & high));
                        index++;
                        mask = ((ClassNameUtils.hash(KeyStoreHandler.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                        base = -533943416;
                        state = base ^ mask;
                        continue;
                    }
                case -473033593:
                    {
                        int length = data.length;
                        int negIndex = -index;
                        int negLength = -length;
                        int combined = negLength | negIndex;
                        // The subscript reduces to data.length - index. With length 10 and 2
                        // leftovers, index 2 XORs data[8] with key[2], then index 1 XORs data[9]
                        // with key[1].
                        data[combined - negLength * 2 + (negLength ^ negIndex ^ combined)] = (byte) (data[data.length - index] ^ key[index % 8]);
                        index--;
                        mask = XorMath.compute(2, -3, 268567684, (ClassNameUtils.hash(KeyStoreHandler.class, -1) | 0x6d1bd13) & 0x468d5000);
                        base = 836032333;
                        state = base ^ mask;
                        continue;
                    }
                case 766056152:
                    if (index < 4) {
                        mask = StepMath.compute(1913346235, 2, -1913346236, 1);
                        base = -717449014;
                        state = base ^ mask;
                        continue;
                    }
                    state = 998066383;
                    continue;
                case 974072829:
                    // After the blocks, index becomes the count of leftover bytes, data.length %
                    // 4; a length of 10 gives 2.
                    index = data.length % 4;
                    state = 1734050766;
                    continue;
                case 998066383:
                    index = ((ClassNameUtils.hash(KeyStoreHandler.class, -1) | 0x12b95885) & 0x16208a48) - 1996488424 ^ 0x9f208b58;
                    // Only whole 4-byte blocks are processed here: limit is data.length rounded
                    // down to a multiple of 4, so a length of 10 gives 8.
                    limit = data.length - data.length % 4;
                    state = -2143294076;
                    continue;
                case 1314339506:
                    return;
                case 1734050766:
                    state = index > 0 ? -473033593 : 1314339506;
                    continue;
                case 1771480224:
                    // Writes left and then right back into the same four bytes, low byte first,
                    // and advances to the next block.
                    data[index] = (byte) (left & 0xff);
                    data[index + 1] = (byte) (left >> 8 & 0xff);
                    data[2 + index] = (byte) (right & 0xff);
                    data[index + 3] = (byte) (right >> (ClassNameUtils.hash(KeyStoreHandler.class, -4) + 2092810517 ^ 0x7cbdc0fa) & 0xff);
                    index += 4;
                    state = -2143294076;
                    continue;
                case 2093236949:
                    // Each block gets exactly 32 rounds before its two words are written back.
                    state = round < 32 ? -2038999444 : 1771480224;
                    continue;
                default:
                    mask = AddMath.compute(45165696, 3, -AndMath.compute(45165696, -4, 1, -1811807712), 1);
                    base = -361272203;
                    state = base ^ mask;
                    continue;
            }
            state = 2093236949;
        }
    }
}
