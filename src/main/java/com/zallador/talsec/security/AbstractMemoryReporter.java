/*
 * Follows the same reporting pattern as the integrity reporter, but for a memory check. Labels are
 * decoded by its own decrypt routine, interned, and passed to reportCheck, recordValue and
 * AppSettings.store, keyed by the memory check id. decrypt XORs each whole 4-byte little-endian
 * word of data with a key word taken from the same offsets, applies a further arithmetic step,
 * then handles the trailing length % 4 bytes one by one. The static decodedString is decoded once
 * at class initialisation, and reportResult decodes its labels on every call. The check reports
 * itself disabled and asks for no trace.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

public abstract class AbstractMemoryReporter extends BaseCheck {
    /**
     * Set once in the static initialiser from the decoded name bytes.
     */
    public static final String decodedString;
    public final AppSettings dependencies;

    static {
        byte[] nameBytes = {};
        byte[] nameKey = {};
        // The arrays are decoded in place, so the String is built only after decrypt returns.
        decrypt(nameBytes, nameKey);
        decodedString = new String(nameBytes, StandardCharsets.UTF_8).intern();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    // Decodes data in place with key; the control flow is flattened into a state machine.
    private static void decrypt(byte[] data, byte[] key) {
        // source and later target are the caller's data array, so every write below changes it in
        // place; keyBytes likewise becomes the caller's key array.
        byte[] source = data;
        byte[] keyBytes = null;
        int position = 0;
        int offset = 0;
        int remaining = 0;
        int state = -894652659;
        byte[] target = null;
        while (true) {
            // The switch key is not state itself but a fixed bit mix of it, so a case label need
            // not equal the state value that leads to it.
            int masked = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int combined = shifted + masked - (shifted & masked);
            int mixed = (combined ^ 0x56e7650f) + (combined & 0x56e7650f) * 2;
            // These defaults are reset on every pass: a case that continues without assigning
            // state proceeds from 1298988808, and flag starts at 1.
            int nextState = 145880015;
            state = 1298988808;
            int flag = 1;
            switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        // Rewrites one byte of keyBytes from two key bytes. Because keyBytes is
                        // the caller's key array, this changes the key that was passed in.
                        int length = target.length;
                        int negPosition = 0 - position;
                        int notNegPosition = ~negPosition;
                        int index = (length | negPosition) - (0x23ed3929 & notNegPosition & length) + ((0x23ed3929 | negPosition) & length);
                        byte value = keyBytes[index];
                        int lengthAgain = target.length;
                        byte other = keyBytes[(notNegPosition ^ lengthAgain) + (negPosition | lengthAgain) * 2 + 1];
                        int negValue = (byte) 0 - (byte) value;
                        keyBytes[index] = (byte) ((byte) ((byte) 2 * (byte) (other & ~negValue)) - (byte) (other ^ negValue));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // For an offset that is a multiple of four, these expressions give offset
                        // + 3 and offset + 2, while index1 comes from OffsetMath. Together with
                        // offset they address one 4-byte word.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (~keyMid | 0x45bca602)) - (0x45bca602 & keyMid | keyHigh));
                        int index1 = OffsetMath.apply(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        // keyWord is built from the key bytes at the same four indices as the data
                        // word, with the byte at offset lowest. The key is therefore read at every
                        // position of the data's aligned part.
                        int keyWord = keyPartial - 1 - (~(keyBytes[offset] & 0xff) | keyPartial);
                        byte dataByte3 = (byte) target[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (~dataMid | 0xe56f6087)) - (0xe56f6087 & dataMid | dataHigh));
                        int dataByte1 = target[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        int dataWord = (dataLow + dataUpper - (dataLow & dataUpper) & ~dataByte0) + dataByte0;
                        double keyValue = keyWord;
                        // Any comparison with NaN is false in Java, so the ternary gives 1, 1 >>>
                        // 31 is 0, and the key word is shifted by zero.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 × (a & b) equals a ^ b, so xored is the key word XOR the data
                        // word before the final arithmetic step.
                        int xored = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int result = 659933421 - (xored & 2 | -1983400303 - xored);
                        // The result is written back little-endian over the same four data bytes.
                        target[offset] = (byte) result;
                        target[index1] = (byte) (result >>> 8);
                        target[index2] = (byte) (result >>> 16);
                        target[index3] = (byte) (result >>> 24);
                        // (offset ^ 4) + (offset & 4) × 2 equals offset + 4, advancing one word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long current = offset;
                        // limit is length minus length % 4, so only whole words are processed
                        // here; e.g. a length of 7 gives a limit of 4.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            nextState = 196573321;
                        }
                        if (below != 0) {
                            state = -826922365;
                            continue;
                        }
                        state = nextState;
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = target.length;
                        int negRemaining = 0 - remaining;
                        double keyValue = (byte) keyBytes[(length ^ negRemaining) + (length & negRemaining) * 2];
                        // As above, a comparison with NaN yields 1, so flag stays 1 and the next
                        // step is -34715366.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        // position starts at remaining, the count of trailing bytes, and is used
                        // to address bytes counted back from the end.
                        position = remaining;
                        continue;
                    }
                case 614184219:
                    {
                        int length = target.length;
                        int negPosition = 0 - position;
                        int blended = BlendMath.apply(negPosition, -4, 1, length);
                        int lengthAgain = target.length;
                        // Both indices evaluate to length - position, so the trailing data byte is
                        // XORed with the key byte at the same index; the destination index comes
                        // from IndexMath.
                        byte value = target[(lengthAgain ^ negPosition) + (lengthAgain & negPosition) * 2];
                        int lengthOnceMore = target.length;
                        int positivePosition = 0 - negPosition;
                        byte keyValue = keyBytes[(~positivePosition & lengthOnceMore) * 2 - (lengthOnceMore ^ positivePosition)];
                        target[IndexMath.apply(0, length & 2 | blended, negPosition * 3, 1)] = (byte) ((byte) ((byte) keyValue + (byte) value)
                                - (byte) ((byte) 2 * (byte) (keyValue & value)));
                        remaining = (0xebda5001 | position) + (0x1425affe | position);
                        long current = position;
                        long limit = 2;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        int remainderTerm = 0 - (0 - data.length % 4);
                        // (length ^ r) - (~length & r) × 2 equals length - r. The word loop is
                        // therefore chosen only when the data holds at least one whole 4-byte
                        // word, so for a 3-byte input it is skipped.
                        if ((length ^ remainderTerm) - (~length & remainderTerm) * 2 <= 0) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            nextState = 196573321;
                        }
                        if (flag != 0) {
                            state = -826922365;
                        } else {
                            state = nextState;
                        }
                        // keyBytes and target are bound here, before any case that indexes them
                        // can run.
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // remaining is the count of bytes after the last whole word, 0 to 3; e.g.
                        // 7 bytes leave 3.
                        remaining = target.length % 4;
                        long current = remaining;
                        long limit = 1;
                        int below = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    state = 196573321;
                    continue;
            }
            // Reached only by the two cases that break, each doing so when its position or
            // remainder comparison holds.
            state = -518432968;
        }
    }

    public AbstractMemoryReporter(EventReporter eventReporter, AppSettings dependencies) {
        super(eventReporter);
        this.dependencies = dependencies;
    }

    public void reportResult(ScanResult scanResult) {
        this.dependencies.getCheckIds().getMemoryCheckId();
        byte[] nameBytes = {};
        byte[] nameKey = {};
        decrypt(nameBytes, nameKey);
        // The memory check's name is decoded and reported on every call, whatever the record and
        // store flags say.
        reportCheck(new String(nameBytes, StandardCharsets.UTF_8).intern(), scanResult);
        if (scanResult.shouldRecord()) {
            byte[] recordBytes = {};
            byte[] recordKey = {};
            decrypt(recordBytes, recordKey);
            // The recorded value is paired with the memory check id from the same AppSettings.
            recordValue(new String(recordBytes, StandardCharsets.UTF_8).intern(), this.dependencies.getCheckIds().getMemoryCheckId());
        }
        if (scanResult.shouldStore()) {
            AppSettings appSettings = this.dependencies;
            Integer checkId = appSettings.getCheckIds().getMemoryCheckId();
            byte[] storeBytes = {};
            byte[] storeKey = {};
            decrypt(storeBytes, storeKey);
            // The decoded value is stored under the memory check id through AppSettings.
            appSettings.store(checkId, new String(storeBytes, StandardCharsets.UTF_8).intern());
        }
    }

    @Override
    public boolean shouldReportTrace() {
        return false;
    }
}
