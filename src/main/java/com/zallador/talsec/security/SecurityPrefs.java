/*
 * Keeps launch and error counters and their timestamps as decimal strings in a KeyValueStore,
 * reached through one lazily created shared instance. Each accessor decodes its key name with
 * decodeBytes and reads or writes storage under that name. Getters parse the stored text and
 * return null for a missing timestamp and 0 for a missing count. Both increment methods first
 * stamp their matching time, then read, add one and write back. The reset methods write a decoded
 * value and return 0.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

public class SecurityPrefs {

    /**
     * The four key strings are decoded once in the static initializer, in the order first, fourth,
     * second, third.
     */
    public static final String keyFirst;

    public static final String keySecond;

    public static final String keyThird;

    public static final String keyFourth;
    /**
     * volatile so that a thread seeing a non-null instance in the unlocked check also sees its
     * storage field set; getInstance's double-checked locking depends on this.
     */
    public static volatile SecurityPrefs instance;
    /**
     * Backing store that every getter and setter goes through; fixed at construction.
     */
    public final KeyValueStore storage;

    static {
        byte[] data = new byte[0];
        byte[] mask = new byte[0];
        decodeBytes(data, mask);
        keyFirst = (new String(data, StandardCharsets.UTF_8)).intern();
        data = new byte[0];
        mask = new byte[0];
        decodeBytes(data, mask);
        keyFourth = (new String(data, StandardCharsets.UTF_8)).intern();
        data = new byte[0];
        mask = new byte[0];
        decodeBytes(data, mask);
        keySecond = (new String(data, StandardCharsets.UTF_8)).intern();
        data = new byte[0];
        mask = new byte[0];
        decodeBytes(data, mask);
        keyThird = (new String(data, StandardCharsets.UTF_8)).intern();
    }

    /**
     * storage is used only by the call that creates the instance; later calls return the existing
     * one and ignore their argument, even when it is a different store.
     */
    public static SecurityPrefs getInstance(KeyValueStore storage) {
        // The first check avoids the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized(SecurityPrefs.class) {
                if (instance == null) {
                    instance = new SecurityPrefs(storage);
                }
            }
        }

        return instance;
    }

    // Decodes data in place with key; driven by an obfuscated state machine.
    public static void decodeBytes(byte[] data, byte[] key) {
        // Decodes data in place with key, in a loop whose next step is chosen by a selector
        // derived from state. Its stages are setup, a word pass that changes data four bytes at a
        // time, a tail pass for the length % 4 bytes left over, and return. The tail pass can also
        // write into the key array.
        byte[] source = data;
        byte[] keyBytes = null;
        int remainder = 0;
        int wordIndex = 0;
        int tailIndex = 0;
        int state = 1180709023;
        byte[] buffer = null;
        while (true) {
            // The selector is recomputed from state on each iteration before the switch.
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int flag = 1;
            int folded = ArithUtil.combine(shifted, high, 1, -1 - shifted | -1 - high);
            int selector = (folded ^ 0xf3f8baed) + (folded & 0xf3f8baed) * 2;
            // Next state for any case that continues without setting state itself.
            state = 1621215041;
            switch (selector - 814310662 - (selector & 0xcf769afa) * 2) {
                case -2000520841:
                    {
                        int length = buffer.length;
                        // 0 - (0 - remainder) is just remainder; tailIndex is set from it below,
                        // so the tail pass starts at the remaining byte count.
                        int offset = 0 - (0 - remainder);
                        double value = keyBytes[(length & ~offset) * 2 - (length ^ offset)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? 1565752577 : 1621215041;
                        if (flag == 0) {
                            state = -1164716566;
                        }
                        tailIndex = remainder;
                        continue;
                    }
                case -870579640:
                    {
                        // For a wordIndex that is a multiple of 4, index3 reduces to wordIndex + 3
                        // and index2 to wordIndex + 2; wordIndex 8 gives 11 and 10.
                        int index3 = wordIndex - 1 - (wordIndex | 0xfffffffc);
                        byte keyTop = keyBytes[index3];
                        // For a signed byte the two products put the byte at bits 24–31. Because
                        // keyByte2 and keyByte1 are 0–255, ~b & 0x10000 is 0x10000 and ~b & 0x100
                        // is 0x100, which puts them at bits 16–23 and 8–15.
                        int keyHigh = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int index2 = wordIndex + 3 + (-1 - wordIndex | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
                        int index1 = BitMixer.mix(0xf821c5cc & wordIndex, wordIndex, 1, 0xf821c5cd & wordIndex);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        int keyByte0 = keyBytes[wordIndex] & 0xff;
                        int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyByte0) + keyByte0;
                        // The buffer bytes at the same four positions are laid out the same way to
                        // form the data word.
                        byte dataTop = buffer[index3];
                        int dataHigh = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (0xaf2f3113 & dataMid | dataHigh));
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataPartial = ArithUtil.combine(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
                        int dataWord = dataPartial - 1 - (~(buffer[wordIndex] & 0xff) | dataPartial);
                        double keyValue = keyWord;
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // (a ^ b) + (a & b) * 2 equals a + b, so salted is the shifted key word
                        // plus 0xe715d017 with 32-bit wraparound.
                        int salted = (shiftedKey ^ 0xe715d017) + (0xe715d017 & shiftedKey) * 2;
                        // x + y - 2(x & y) equals x ^ y, so result is salted XORed with the data
                        // word.
                        int result = salted + dataWord - (salted & dataWord) * 2;
                        // Written back little-endian over the four bytes that were read.
                        buffer[wordIndex] = (byte) result;
                        buffer[index1] = (byte) (result >>> 8);
                        buffer[index2] = (byte) (result >>> 16);
                        buffer[index3] = (byte) (result >>> 24);
                        // Same identity as for salted: this adds 4, moving to the next word.
                        wordIndex = (wordIndex ^ 4) + (wordIndex & 4) * 2;
                        int length = buffer.length;
                        int lengthPart = BitFolder.fold(buffer.length, 4, 0, 0);
                        long position = wordIndex;
                        long limit = (length & ~lengthPart) * 2 - (length ^ lengthPart);
                        if (((position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1910359311;
                        }
                        continue;
                    }
                case -97532338:
                    {
                        // Bytes after the last full word, 0 to 3; a remainder of 0 sets state
                        // 986083301 instead of going on.
                        remainder = buffer.length % 4;
                        long count = remainder;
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
                case 298177592:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tailIndex;
                        int keyIndex = BitBlender.blend(0, length & 2 | BitMasker.mask(negTail, -4, 1, length), negTail * 3, 1);
                        byte keyByte = keyBytes[keyIndex];
                        int otherLength = buffer.length;
                        int tailOffset = 0 - negTail;
                        int lengthMix = tailOffset | otherLength;
                        byte otherByte = keyBytes[BitAdder.add(tailOffset, 2, lengthMix, otherLength ^ tailOffset ^ lengthMix)];
                        // Each byte expression is a ^ b plus 2(a & b), which is a + b truncated to
                        // a byte. The key byte at keyIndex becomes the sum of two key bytes,
                        // written into the caller's key array.
                        keyBytes[keyIndex] = (byte) ((byte) (otherByte ^ keyByte) + (byte) ((byte) 2 * (byte) (otherByte & keyByte)));
                        state = 1565752577;
                        continue;
                    }
                case 373627814:
                    return;
                case 975213712:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tailIndex;
                        int secondLength = buffer.length;
                        int inverted = ~negTail;
                        byte dataByte = buffer[(secondLength | negTail) - (inverted & 0xd8e528c6 & secondLength) + ((negTail | 0xd8e528c6) & secondLength)];
                        int thirdLength = buffer.length;
                        byte keyByte = keyBytes[(inverted ^ thirdLength) + (thirdLength | negTail) * 2 + 1];
                        // The write index reduces to length - tailIndex. The value (k - d) + 2(~k
                        // & d) equals k ^ d, so the byte becomes the key byte XOR the data byte;
                        // for length 7 and tailIndex 3 it writes position 4.
                        buffer[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
                                + (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
                        // ~t + 2t equals t - 1, so remainder drops by one; a tailIndex below 2
                        // sets state 986083301.
                        remainder = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        long limit = 2;
                        int below = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 986083301;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 1548321255:
                    {
                        int length = data.length;
                        int tail = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests whether length minus
                        // length % 4 is at most 0, meaning data has no full 4-byte word (any
                        // length under 4, including empty).
                        if ((length & ~tail) - (~length & tail) <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 1910359311;
                        } else {
                            state = 1621215041;
                        }
                        // buffer refers to data itself, so every later write changes the caller's
                        // array.
                        keyBytes = key;
                        buffer = source;
                        wordIndex = 0;
                        continue;
                    }
                default:
                    continue;
            }
            // Next state after any case that ends with break.
            state = -1138188205;
        }
    }

    public SecurityPrefs(KeyValueStore storage) {
        this.storage = storage;
    }

    /**
     * Returns null when nothing is stored; stored text that is not a decimal long makes
     * Long.parseLong throw NumberFormatException.
     */
    public Long getLastCheckTime() {
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        String stored = this.storage.get((new String(nameBytes, StandardCharsets.UTF_8)).intern());
        Long result;
        if (stored != null) {
            result = Long.parseLong(stored);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Same parsing as getLastCheckTime: null when missing, NumberFormatException on non-numeric
     * text.
     */
    public Long getLastUpdateTime() {
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        String stored = this.storage.get((new String(nameBytes, StandardCharsets.UTF_8)).intern());
        Long result;
        if (stored != null) {
            result = Long.parseLong(stored);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * A missing entry counts as 0, so the first increment writes 1; non-numeric text throws
     * NumberFormatException.
     */
    public Integer getLaunchCount() {
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        String stored = this.storage.get((new String(nameBytes, StandardCharsets.UTF_8)).intern());
        Integer result;
        if (stored != null) {
            result = Integer.parseInt(stored);
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Same rules as getLaunchCount: 0 when missing, NumberFormatException on non-numeric text.
     */
    public Integer getErrorCount() {
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        String stored = this.storage.get((new String(nameBytes, StandardCharsets.UTF_8)).intern());
        Integer result;
        if (stored != null) {
            result = Integer.parseInt(stored);
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Stamps the last check time before counting, so that time follows the latest increment. The
     * count comes from getLaunchCount, gets one added and is written as decimal text: a count of 3
     * is written as 4 and 4 is returned. At Integer.MAX_VALUE the addition wraps to
     * Integer.MIN_VALUE.
     */
    public Integer incrementLaunchCount() {
        this.setLastCheckTime();
        Integer current = this.getLaunchCount();
        int next = current + 1;
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        this.storage.put((new String(nameBytes, StandardCharsets.UTF_8)).intern(), String.valueOf(next));
        return next;
    }

    /**
     * Same order as incrementLaunchCount, except that it stamps the last update time and works on
     * the error count.
     */
    public Integer incrementErrorCount() {
        this.setLastUpdateTime();
        Integer current = this.getErrorCount();
        int next = current + 1;
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        this.storage.put((new String(nameBytes, StandardCharsets.UTF_8)).intern(), String.valueOf(next));
        return next;
    }

    /**
     * Writes a decoded one-byte value and returns 0 without reading back what it stored.
     */
    public Integer resetLaunchCount() {
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        String name = (new String(nameBytes, StandardCharsets.UTF_8)).intern();
        byte[] valueBytes = new byte[]{-91};
        byte[] valueMask = new byte[0];
        decodeBytes(valueBytes, valueMask);
        this.storage.put(name, (new String(valueBytes, StandardCharsets.UTF_8)).intern());
        return 0;
    }

    /**
     * Same pattern as resetLaunchCount with its own one-byte value; returns 0 regardless of what
     * was stored.
     */
    public Integer resetErrorCount() {
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        String name = (new String(nameBytes, StandardCharsets.UTF_8)).intern();
        byte[] valueBytes = new byte[]{89};
        byte[] valueMask = new byte[0];
        decodeBytes(valueBytes, valueMask);
        this.storage.put(name, (new String(valueBytes, StandardCharsets.UTF_8)).intern());
        return 0;
    }

    /**
     * Stores the current epoch milliseconds as a decimal string and returns that same value, so
     * callers get the exact time written.
     */
    public Long setLastCheckTime() {
        long now = System.currentTimeMillis();
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        this.storage.put((new String(nameBytes, StandardCharsets.UTF_8)).intern(), String.valueOf(now));
        return now;
    }

    /**
     * Same as setLastCheckTime, under the key name decoded here.
     */
    public Long setLastUpdateTime() {
        long now = System.currentTimeMillis();
        byte[] nameBytes = new byte[0];
        byte[] nameMask = new byte[0];
        decodeBytes(nameBytes, nameMask);
        this.storage.put((new String(nameBytes, StandardCharsets.UTF_8)).intern(), String.valueOf(now));
        return now;
    }
}
