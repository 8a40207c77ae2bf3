/*
 * Keeps a public key, or a plain string, in PrefsStorage under entry names that decrypt recovers
 * from byte arrays at call time. savePublicKey stores the key's encoded bytes as Base64, and
 * loadPublicKey reverses this through Base64 and a KeyFactory; saveString and loadKey handle raw
 * strings. The load methods first check that a decoded name is present. decrypt rewrites its data
 * array in place, processing whole 4-byte words first, then XORing the leftover bytes with the
 * key.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyStorage {

    public static final String keyName;

    static {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        keyName = (new String(encoded, StandardCharsets.UTF_8)).intern();
    }

    public static final String keyValue;

    static {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        keyValue = (new String(encoded, StandardCharsets.UTF_8)).intern();
    }

    public final PrefsStorage storage;

    public PublicKeyStorage(Context context) {
        // Each instance wraps its own PrefsStorage built from the given context.
        storage = new PrefsStorage(context);
    }

    public boolean isKeyStored() {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        // Only tests presence; the stored value is not read.
        return storage.contains((new String(encoded, StandardCharsets.UTF_8)).intern());
    }

    public String loadKey() {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        // Returns null when the checked entry is missing, otherwise whatever getString gives for
        // the second decoded name.
        if (!storage.contains((new String(encoded, StandardCharsets.UTF_8)).intern())) return null;
        byte[] valueEncoded = new byte[]{};
        byte[] valueKeyBytes = new byte[]{};
        decrypt(valueEncoded, valueKeyBytes);
        return storage.getString((new String(valueEncoded, StandardCharsets.UTF_8)).intern());
    }

    public void saveString(String value) {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        storage.putString((new String(encoded, StandardCharsets.UTF_8)).intern(), value);
    }

    public PublicKey loadPublicKey() {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        if (!storage.contains((new String(encoded, StandardCharsets.UTF_8)).intern())) return null;
        byte[] valueEncoded = new byte[]{};
        byte[] valueKeyBytes = new byte[]{};
        decrypt(valueEncoded, valueKeyBytes);
        // Base64.decode runs before the try, so only the KeyFactory lookup and key generation fall
        // back to null; the flag matches the NO_WRAP form savePublicKey writes.
        byte[] decodeBytes = Base64.decode(storage.getString((new String(valueEncoded, StandardCharsets.UTF_8)).intern()), Base64.NO_WRAP);
        try {
            byte[] algorithmEncoded = new byte[]{};
            byte[] algorithmKeyBytes = new byte[]{};
            decrypt(algorithmEncoded, algorithmKeyBytes);
            // An unknown algorithm, or bytes that are not a valid X.509 key for it, end in the
            // catch and return null.
            KeyFactory keyFactory = KeyFactory.getInstance((new String(algorithmEncoded, StandardCharsets.UTF_8)).intern());
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodeBytes);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            return null;
        }
    }

    public void savePublicKey(PublicKey key) {
        // getEncoded supplies the key's standard encoding, which loadPublicKey parses back with
        // X509EncodedKeySpec.
        String encodedKey = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        storage.putString((new String(encoded, StandardCharsets.UTF_8)).intern(), encodedKey);
    }

    // Control-flow-flattened decoder; each state is derived from the previous one.
    public static void decrypt(byte[] data, byte[] key) {
        // Decodes data in place: each whole 4-byte word at pos is read little-endian from data and
        // key, combined through IntCombine and written back, then each of the length % 4 trailing
        // bytes is XORed with the key byte at the same position, so key must be at least as long
        // as data. The switch key is derived from state on every pass; a case that continues
        // without setting state uses the value set before the switch, and one that breaks gets the
        // value set after it.
        byte[] source = data;
        byte[] keyBuf = null;
        int state = -1003175592;
        int rest = 0;
        int tailIndex = 0;
        int pos = 0;
        byte[] out = null;
        while (true) {
            int highBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int mixed = ~((~shifted | 0xbeb383ec | highBit) - (shifted & 0xbeb383ec | highBit));
            int selector = -1171264002 - (mixed & 2 | -130029571 - mixed);
            state = -1216566512;
            int flag = 1;
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                case -1922532006:
                    {
                        int length = out.length;
                        int negRest = 0 - rest;
                        double d = (byte) keyBuf[IntSelect.compute(0, length & 2 | IntBlend.compute(negRest, -4, 1, length), negRest * 3, 1)];
                        if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        // tailIndex takes the remaining count, which the tail step turns into the
                        // position length - tailIndex.
                        tailIndex = rest;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // (length & ~r) - (~length & r) is length - r, the bytes in whole words;
                        // for length 10 and r = 2 it is 8, so the word phase runs, while a length
                        // below 4 sets the same state the word loop sets after its last word.
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        keyBuf = key;
                        out = source;
                        pos = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = out.length;
                        int negTail = 0 - tailIndex;
                        int target = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBuf[target];
                        int otherLength = out.length;
                        byte other = keyBuf[(negTail | otherLength) - (~negTail & 0x45569591 & otherLength) + ((0x45569591 | negTail) & otherLength)];
                        keyBuf[target] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // For pos a multiple of 4 these give pos + 3, pos + 2 and pos + 1; e.g.
                        // pos 4 gives 4 - 1 - (4 | 0xfffffffc) = 3 + 4 = 7.
                        int index3 = pos - 1 - (pos | 0xfffffffc);
                        byte keyTop = (byte) keyBuf[index3];
                        // The (x & m) * (x | m) + (x & ~m) * (~x & m) pattern equals x * m, so
                        // this is the sign-extended key byte shifted left 24; below, byte 2 is
                        // shifted by 16 and byte 1 by 8, since bit 16 or 8 of a value under 256 is
                        // always clear.
                        int keyTopPart = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int posPlusTwo = pos + 2;
                        int index2 = posPlusTwo - (pos & 2);
                        int keyByte2 = keyBuf[index2] & 0xff;
                        int keyPart2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyAcc = IntMerge.compute(keyPart2, keyTopPart, 1, -1 - keyPart2 | -1 - keyTopPart);
                        int index1 = posPlusTwo + (-1 - pos | 0xfffffffe);
                        int keyByte1 = keyBuf[index1] & 0xff;
                        int keyPart1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyAccMid = keyPart1 - 1 - (~keyAcc | keyPart1);
                        int keyByte0 = keyBuf[pos] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyAccMid | 0xd2faa664)) - (keyAccMid & 0xd2faa664 | keyByte0));
                        byte dataTop = (byte) out[index3];
                        int dataTopPart = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = out[index2] & 0xff;
                        int dataPart2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = out[index1] & 0xff;
                        int dataPart1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = out[pos] & 0xff;
                        double d = keyWord;
                        int keyShifted = keyWord << ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) >>> 31);
                        int dataAcc = -659933419 - (1983400305 - dataTopPart | dataTopPart & 2);
                        int dataAccMid = (dataAcc ^ ~dataPart2) + (dataAcc | dataPart2) * 2 + 1;
                        int dataAccLow = (dataAccMid ^ dataByte0) + (dataAccMid & dataByte0) * 2;
                        int dataWord = (dataAccLow | dataPart1) - (0x8249843b & ~dataPart1 & dataAccLow) + ((dataPart1 | 0x8249843b) & dataAccLow);
                        int word = IntCombine.compute(keyShifted | dataWord, 2, keyShifted, dataWord);
                        // The combined word goes back into the same four data bytes, low byte
                        // first.
                        out[pos] = (byte) word;
                        out[index1] = (byte) (word >>> 8);
                        out[index2] = (byte) (word >>> 16);
                        out[index3] = (byte) (word >>> 24);
                        // (pos ^ 4) + (pos & 4) * 2 equals pos + 4, and the loop continues only
                        // while that is below length - length % 4; for length 10 it stops at 8.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int length = out.length;
                        int negRemainder = 0 - out.length % 4;
                        long current = pos;
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // rest counts the trailing bytes; zero means nothing remains after the
                        // words.
                        rest = out.length % 4;
                        long current = rest;
                        long limit = 1;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        // Each index here reduces to length - tailIndex, and the new byte is key ^
                        // data there, because ~k + 2 * (k | 1) equals k ^ 1 (for k = 6: -7 + 14 =
                        // 7) and the final ^ 1 cancels it. For length 10 and tailIndex 2 this XORs
                        // out[8] with keyBuf[8].
                        int length = out.length;
                        int negTail = 0 - tailIndex;
                        int tail = 0 - negTail;
                        int tailOrLength = tail | length;
                        int currentLength = out.length;
                        byte current = out[(tail ^ currentLength) - (~currentLength & tail) * 2];
                        int keyLength = out.length;
                        byte keyByte = keyBuf[(negTail | keyLength) * 2 - (keyLength ^ negTail)];
                        out[tailOrLength - tail * 2 + (length ^ tail ^ tailOrLength)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        // ~t + 2 * t equals t - 1, so rest counts down; once tailIndex is below 2
                        // the last trailing byte is done.
                        rest = ~tailIndex + tailIndex * 2;
                        long currentTail = tailIndex;
                        long limit = 2;
                        int below = (currentTail < limit ? -1 : currentTail == limit ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = 935800592;
                    continue;
            }
            state = -1058029970;
        }
    }
}
