/*
 * Builds a JSONObject from a Handler2's callback, storing its name and value under two keys whose
 * text is decoded at run time. It returns an empty object when the handler or its callback is
 * null. decodeBytes is a state machine that rewrites its data array in place. On each pass it
 * mixes state into a switch selector, runs one step, and falls back to state -365117735 unless the
 * step picks another. Its steps set up data and key, XOR key words into four-byte data words, and
 * handle the bytes after the last whole word, which also writes into the key array.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonBuilder {

    /**
     * Both are filled once in the static initializer from decodeBytes output read as UTF-8.
     */
    public static final String DECODED_FIRST;
    public static final String DECODED_SECOND;

    static {
        byte[] firstBytes = {};
        decodeBytes(firstBytes, new byte[] {});
        Charset charset = StandardCharsets.UTF_8;
        DECODED_FIRST = new String(firstBytes, charset).intern();
        byte[] secondBytes = {};
        decodeBytes(secondBytes, new byte[] {});
        DECODED_SECOND = new String(secondBytes, charset).intern();
    }

    public JSONObject toJson(Handler2 reporter) throws JSONException {
        final JSONObject json = new JSONObject();
        if (reporter != null) {
            Handler2.Reporter eReporter = reporter.getCallback();
            if (eReporter != null) {
                byte[] nameKeyBytes = {};
                decodeBytes(nameKeyBytes, new byte[] {});
                Charset charset = StandardCharsets.UTF_8;
                // Each key string is decoded afresh on every call, and the name and value go under
                // two separate decoded keys.
                json.put(new String(nameKeyBytes, charset).intern(), eReporter.getName());
                byte[] valueKeyBytes = {};
                decodeBytes(valueKeyBytes, new byte[] {});
                json.put(new String(valueKeyBytes, charset).intern(), eReporter.getValue());
            }
        }
        return json;
    }

    // Flattened word-wise decoder: combines data with the key in place.
    public static void decodeBytes(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int remainder = 0;
        // The switch never tests state directly; each pass derives its selector from state through
        // the mixing lines below.
        int state = 1516727821;
        byte[] target = null;
        while (true) {
            // Both terms reduce to state << 24: if bit 24 is set the first term is 0x1000000 *
            // state, otherwise the second term is, and the other term is 0.
            int maskBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int combined = IntCombiner.combine(0x26cc2060 & ~maskBit & shifted, shifted, maskBit, (maskBit | 0x26cc2060) & shifted);
            int mixed = (combined ^ 0x264c5215) + (combined & 0x264c5215) * 2;
            // This default next state holds unless the chosen step assigns another and continues;
            // steps that break get the same value after the switch.
            state = -365117735;
            int flag = 1;
            switch (~mixed + (mixed | 1) * 2 ^ 0x3962f1ef) {
                case -1896910703:
                    {
                        int length = target.length;
                        int negTail = 0 - tail;
                        // (length ^ -tail) + 2 * (length & -tail) is length - tail, the position
                        // of the current tail byte.
                        int position = (length ^ negTail) + (length & negTail) * 2;
                        byte current = keyBytes[position];
                        int otherLength = target.length;
                        int posTail = 0 - negTail;
                        int orValue = posTail | otherLength;
                        byte other = keyBytes[IntBlender.blend(posTail, 2, orValue, otherLength ^ posTail ^ orValue)];
                        // 2 * (other | current) - (other ^ current) equals other + current, so
                        // this key byte is overwritten with the byte sum.
                        keyBytes[position] = (byte) ((byte) ((byte) 2 * (byte) (other | current)) - (byte) (other ^ current));
                        state = -746753280;
                        continue;
                    }
                case -1725904394:
                    {
                        remainder = target.length % 4;
                        long remainderValue = remainder;
                        long one = 1;
                        // The compare yields -1 only when remainder < 1, and -1 >>> 31 & 1 is 1,
                        // so state -458924450 follows only for lengths that are multiples of four;
                        // length 10 gives remainder 2 and falls through.
                        if (((remainderValue < one ? -1 : remainderValue == one ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case -1399959314:
                    {
                        // Bytes offset, offset + 1 and offset + 2 hold the low three bytes of each
                        // word; for offset 4, index2 = 3 - (4 | -2) = 5 and index1 = 3 - (4 | -3)
                        // = 6.
                        int index0 = IntCombiner.combine(0xb82b9fa4 & offset, offset, 3, 0xb82b9fa7 & offset);
                        byte keyTop = (byte) keyBytes[index0];
                        // As with state above, this reduces to keyTop << 24; keyMid and keyLow are
                        // the next bytes shifted by 16 and 8, because ~b & 0x10000 and ~b & 0x100
                        // stay set for b from 0 to 255.
                        int keyTopBits = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int offsetMinusOne = offset - 1;
                        int index1 = offsetMinusOne - (offset | 0xfffffffd);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyMid = keyByte1 * (~keyByte1 & 0x10000);
                        int keyHigh = IntMerger.merge(keyMid, keyTopBits, 1, -1 - keyMid | -1 - keyTopBits);
                        int index2 = offsetMinusOne - (offset | 0xfffffffe);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyLow = keyByte2 * (~keyByte2 & 0x100);
                        int keyPartial = keyLow - 1 - (~keyHigh | keyLow);
                        int keyByte3 = keyBytes[offset] & 0xff;
                        int keyWord = IntMerger.merge(keyPartial, keyByte3, 1, -1 - keyPartial | -1 - keyByte3);
                        byte dataTop = (byte) target[index0];
                        int dataTopBits = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte1 = target[index1] & 0xff;
                        int dataHigh = (dataByte1 * (~dataByte1 & 0x10000) & ~dataTopBits) + dataTopBits;
                        int dataByte2 = target[index2] & 0xff;
                        int dataLow = dataByte2 * (~dataByte2 & 0x100);
                        int dataPartial = ~((~dataLow | 0x3652d953 | dataHigh) - (0x3652d953 & dataLow | dataHigh));
                        int dataByte3 = target[offset] & 0xff;
                        int dataWord = ~((~dataPartial | 0x557285b4 | dataByte3) - (0x557285b4 & dataPartial | dataByte3));
                        double keyWordValue = keyWord;
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int adjustedKey = -1254002618 - (shiftedKey & 2 | -1672003491 - shiftedKey);
                        // a + b - 2 * (a & b) equals a ^ b, so the data word is XORed with the
                        // adjusted key word and stored back in the same byte order.
                        int result = adjustedKey + dataWord - (adjustedKey & dataWord) * 2;
                        target[offset] = (byte) result;
                        target[index2] = (byte) (result >>> 8);
                        target[index1] = (byte) (result >>> 16);
                        target[index0] = (byte) (result >>> 24);
                        // (offset ^ 4) + 2 * (offset & 4) is offset + 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long offsetValue = offset;
                        long limitValue = IntJoiner.join(0, length & 2 | IntFolder.fold(negRemainder, -4, 1, length), negRemainder * 3, 1);
                        int below = (offsetValue < limitValue ? -1 : offsetValue == limitValue ? 0 : 1) >>> 31 & 1;
                        state = below != 0 ? -1605440657 : -365117735;
                        if (below != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                case -1135475043:
                    return;
                case 180635757:
                    {
                        int length = data.length;
                        int negRemainder = 0 - data.length % 4;
                        // The expression reduces to length - length % 4, so flag drops to 0 when
                        // there is no whole four-byte word: length 3 gives 0, length 6 gives 4.
                        if ((length ^ ~negRemainder) + (length | negRemainder) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1605440657 : -365117735;
                        if (flag == 0) {
                            state = -169475207;
                        }
                        // Plain assignment keeps the caller's arrays, so every later write changes
                        // data and key themselves.
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                case 511524454:
                    {
                        int length = target.length;
                        int negTail = 0 - tail;
                        int posTail = 0 - negTail;
                        int dataLength = target.length;
                        byte current = target[(dataLength | negTail) * 2 - (dataLength ^ negTail)];
                        int keyLength = target.length;
                        byte keyByte = keyBytes[(negTail ^ keyLength) + (keyLength & negTail) * 2];
                        // Both indexes reduce to length - tail, and (k - c) + 2 * (~k & c) equals
                        // k ^ c, so each tail byte is XORed with the key byte at the same
                        // position.
                        target[(length ^ posTail) - (~length & posTail) * 2] = (byte) ((byte) ((byte) keyByte - (byte) current)
                                + (byte) ((byte) 2 * (byte) (~keyByte & current)));
                        remainder = IntScaler.scale(tail, 3, ~tail * 2, 1);
                        long tailValue = tail;
                        long two = 2;
                        // The same compare pattern sends state to -458924450 only while tail is
                        // below 2.
                        if (((tailValue < two ? -1 : tailValue == two ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                case 961838909:
                    {
                        int length = target.length;
                        int negRemainder = 0 - remainder;
                        double keyValue = (byte) keyBytes[(length | negRemainder) - (0x9dab291 & ~negRemainder & length) + ((negRemainder | 0x9dab291) & length)];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 1093626513;
                        }
                        if (flag != 0) {
                            state = -746753280;
                        }
                        // The remainder becomes the tail count read by the byte steps.
                        tail = remainder;
                        continue;
                    }
                default:
                    break;
            }
            state = -365117735;
        }
    }
}
