/*
 * Builds a JSON description of the device and exposes three static strings, all of them produced
 * by decodeBytes, which rewrites a byte array in place using a key array. Each string is decoded
 * into a freshly created array, turned into UTF-8 text and interned. toDeviceJson puts
 * Build.VERSION.RELEASE, Build.MANUFACTURER and Build.MODEL under three decoded names. decodeBytes
 * runs as a state loop: each pass remixes the state value into a switch key, and the cases do
 * setup, a pass over whole 4-byte words, a pass over the trailing bytes, and the return.
 */
package com.zallador.talsec.security;

import android.os.Build;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    public static final String firstKey;
    public static final String secondKey;
    public static final String thirdKey;

    static {
        // Runs once when the class loads. Each decode gets its own new input and key arrays,
        // because decodeBytes can write into both of them.
        byte[] first = {}; decodeBytes(first, new byte[] {}); firstKey = new String(first, StandardCharsets.UTF_8).intern();
        byte[] second = {}; decodeBytes(second, new byte[] {}); secondKey = new String(second, StandardCharsets.UTF_8).intern();
        byte[] third = {}; decodeBytes(third, new byte[] {}); thirdKey = new String(third, StandardCharsets.UTF_8).intern();
    }

    /**
     * Builds a new object on each call, so callers may change it freely. The three key names are
     * decoded again on every call rather than cached.
     */
    public JSONObject toDeviceJson() throws JSONException {
        JSONObject json = new JSONObject();
        byte[] release = {}; decodeBytes(release, new byte[]{}); json.put(new String(release, StandardCharsets.UTF_8).intern(), Build.VERSION.RELEASE);
        byte[] manufacturer = {}; decodeBytes(manufacturer, new byte[]{}); json.put(new String(manufacturer, StandardCharsets.UTF_8).intern(), Build.MANUFACTURER);
        byte[] model = {}; decodeBytes(model, new byte[]{}); json.put(new String(model, StandardCharsets.UTF_8).intern(), Build.MODEL);
        return json;
    }

    /**
     * Transforms input in place using key and returns nothing. The loop leaves only through the
     * returning case; every other pass picks its next case from state.
     */
    public static void decodeBytes(byte[] input, byte[] key) {
        byte[] source = input;
        byte[] keyBytes = null;
        int remaining = 0;
        int offset = 0;
        int position = 0;
        // Starting state. The loop head derives the switch key from it, so changing any state
        // constant changes which case runs next.
        int state = 1180709023;
        byte[] target = null;
        while (true) {
            // This always equals state << 24. With bit 24 set, only the first product survives,
            // which is 0x1000000 * state. With bit 24 clear, only the second survives, which is
            // the same product.
            int spread = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int flag = 1;
            int joined = BitJoin.mix(shifted, spread, 1, -1 - shifted | -1 - spread);
            // (a ^ b) + (a & b) * 2 equals a + b, so scrambled is joined plus the constant,
            // wrapping on overflow.
            int scrambled = (joined ^ 0xf3f8baed) + (joined & 0xf3f8baed) * 2;
            // Default successor. Cases that need a different next step overwrite it, and the
            // default branch loops with it unchanged.
            state = 1621215041;
            switch (scrambled - 814310662 - (scrambled & 0xcf769afa) * 2) {
                case -2000520841: {
                    int length = target.length;
                    int back = 0 - (0 - remaining);
                    // The index is length - remaining, because (a & ~b) * 2 - (a ^ b) equals a -
                    // b.
                    double d = (byte) keyBytes[(length & ~back) * 2 - (length ^ back)];
                    // Every comparison with NaN is false, so the expression is always 1. The test
                    // never holds, flag stays 1, and state becomes 1565752577.
                    if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
                        flag = 0;
                    }
                    state = flag != 0 ? 1565752577 : 1621215041;
                    if (flag == 0) {
                        state = -1164716566;
                    }
                    // position carries the count of trailing bytes into the tail cases.
                    position = remaining;
                    continue;
                }
                case -870579640: {
                    // For a word-aligned offset, offset | 0xfffffffc is -4, so top is offset + 3.
                    // By the same arithmetic, third is offset + 2. Example: offset 8 gives top 11
                    // and third 10.
                    int top = offset - 1 - (offset | 0xfffffffc);
                    byte keyTop = (byte) keyBytes[top];
                    int keyHigh = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                    int third = offset + 3 + (-1 - offset | 0xfffffffd);
                    int keyThird = keyBytes[third] & 0xff;
                    int keyMid = keyThird * (~keyThird & 0x10000);
                    int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                    int second = BitSplice.mix(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
                    int keySecond = keyBytes[second] & 0xff;
                    int keyLow = keySecond * (~keySecond & 0x100);
                    int keyFirst = keyBytes[offset] & 0xff;
                    // keyHigh, keyMid and keyLow are the top, third and second key bytes shifted
                    // by 24, 16 and 8. Each byte is at most 255, so ~x & 0x10000 and ~x & 0x100
                    // keep their bit. keyWord combines them with keyBytes[offset] as the lowest
                    // byte; dataWord is built the same way from target.
                    int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyFirst) + keyFirst;
                    byte dataTop = (byte) target[top];
                    int dataHigh = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                    int dataThird = target[third] & 0xff;
                    int dataMid = dataThird * (~dataThird & 0x10000);
                    int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (0xaf2f3113 & dataMid | dataHigh));
                    int dataSecond = target[second] & 0xff;
                    int dataLow = dataSecond * (~dataSecond & 0x100);
                    int dataJoined = BitJoin.mix(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                    int dataWord = dataJoined - 1 - (~(target[offset] & 0xff) | dataJoined);
                    double d = keyWord;
                    // The NaN comparison yields 1, and 1 >>> 31 is 0, so the shift is by zero and
                    // keyWord is unchanged.
                    int keyShifted = keyWord << ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) >>> 31);
                    int keyed = (keyShifted ^ 0xe715d017) + (0xe715d017 & keyShifted) * 2;
                    // keyed is keyWord plus a fixed constant, and a + b - (a & b) * 2 equals a ^
                    // b. So each data word is XORed with that sum and written back low byte first.
                    int result = keyed + dataWord - (keyed & dataWord) * 2;
                    target[offset] = (byte) result;
                    target[second] = (byte) (result >>> 8);
                    target[third] = (byte) (result >>> 16);
                    target[top] = (byte) (result >>> 24);
                    // (offset ^ 4) + (offset & 4) * 2 equals offset + 4, which is the start of the
                    // next word.
                    offset = (offset ^ 4) + (offset & 4) * 2;
                    int length = target.length;
                    int tail = BitWeave.mix(target.length, 4, 0, 0);
                    long current = offset;
                    long limit = (length & ~tail) * 2 - (length ^ tail);
                    // Sets state 1910359311 only while offset is still below limit.
                    if (((current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1) != 0) {
                        state = 1910359311;
                    }
                    continue;
                }
                case -97532338: {
                    // These are the bytes left after the whole words. With none, meaning a length
                    // that is a multiple of 4, it sets state 986083301 and skips the break.
                    remaining = target.length % 4;
                    long count = remaining;
                    long one = 1;
                    int below = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = 986083301;
                    }
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                case 298177592: {
                    int length = target.length;
                    int negPosition = 0 - position;
                    int keyIndex = BitShuffle.mix(0, length & 2 | BitMerge.mix(negPosition, -4, 1, length), negPosition * 3, 1);
                    byte current = keyBytes[keyIndex];
                    int targetLength = target.length;
                    int pos = 0 - negPosition;
                    int merged = pos | targetLength;
                    byte other = keyBytes[BitFold.mix(pos, 2, merged, targetLength ^ pos ^ merged)];
                    // (x ^ y) + 2 * (x & y) equals x + y, so the key byte becomes the byte-wide
                    // sum of the two key bytes. keyBytes refers to the caller's key array, so the
                    // write lands there.
                    keyBytes[keyIndex] = (byte) ((byte) (other ^ current) + (byte) ((byte) 2 * (byte) (other & current)));
                    state = 1565752577;
                    continue;
                }
                case 373627814:
                    return;
                case 975213712: {
                    int length = target.length;
                    int negPosition = 0 - position;
                    int sameLength = target.length;
                    int inverted = ~negPosition;
                    byte dataByte = target[(sameLength | negPosition) - (inverted & 0xd8e528c6 & sameLength) + ((negPosition | 0xd8e528c6) & sameLength)];
                    int lengthAgain = target.length;
                    byte keyByte = keyBytes[(inverted ^ lengthAgain) + (lengthAgain | negPosition) * 2 + 1];
                    // The target index is length - position, because (a | b) * 2 - (a ^ b) equals
                    // a + b. The stored byte, keyByte - dataByte + 2 * (~keyByte & dataByte),
                    // equals keyByte ^ dataByte.
                    target[(length | negPosition) * 2 - (length ^ negPosition)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                            + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                    // ~position + position * 2 equals position - 1. When position is below 2, the
                    // case takes state 986083301 instead of breaking.
                    remaining = ~position + position * 2;
                    long current = position;
                    long two = 2;
                    int below = (current < two ? -1 : current == two ? 0 : 1) >>> 31 & 1;
                    if (below != 0) {
                        state = 986083301;
                    }
                    if (below != 0) {
                        continue;
                    }
                    break;
                }
                case 1548321255: {
                    int length = input.length;
                    int tail = 0 - (0 - input.length % 4);
                    // (a & ~b) - (~a & b) equals a - b, so this tests whether the length minus its
                    // remainder mod 4 is positive, meaning at least one whole word exists.
                    // Example: length 3 gives 3 - 3 = 0, so flag becomes 0.
                    if ((length & ~tail) - (~length & tail) <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1910359311;
                    } else {
                        state = 1621215041;
                    }
                    // Binds the working references here, so every later case reads and writes the
                    // caller's arrays directly.
                    keyBytes = key;
                    target = source;
                    offset = 0;
                    continue;
                }
                default:
                    continue;
            }
            // Only the breaks in the two remainder cases reach this line.
            state = -1138188205;
        }
    }
}
