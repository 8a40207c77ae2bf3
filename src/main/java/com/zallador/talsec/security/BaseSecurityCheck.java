/*
 * Holds a settings object and a listener for one check, and switches that check's REPORTING and
 * DETECTION flags through them. Two of the flag setters also take a string produced by the
 * in-place `decode` routine and put it into the listener under slot 0 or slot 1. The static block
 * runs the same `decode` once, when the class loads, to fill the two shared text constants.
 * `decode` is a state loop driven by a switch. It first builds four 16-bit key words from the key,
 * then rewrites the data in 4-byte blocks over 32 rounds each, and finally XORs the leftover tail
 * bytes with key bytes.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class BaseSecurityCheck implements ThreatDetector {
    /**
     * Target of every flag change made by the four setters below; it is assigned once, in the
     * constructor.
     */
    public final ContextInfo settings;
    /**
     * Receives the decoded strings from `setReportingEnabled` (slot 0) and `setDetectionEnabled`
     * (slot 1); its `get()` result is always discarded.
     */
    public final AppSettings listener;
    public static final String STATIC_TEXT;
    public static final String STATIC_TEXT_ALT;

    static {
        // `decode` rewrites the array in place, so the string has to be built after the call
        // returns, from the same array.
        byte[] firstBytes = {};
        decode(firstBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        STATIC_TEXT = new String(firstBytes, charset).intern();
        byte[] secondBytes = {};
        decode(secondBytes, new byte[]{});
        STATIC_TEXT_ALT = new String(secondBytes, charset).intern();
    }

    public BaseSecurityCheck(ContextInfo settings, AppSettings listener) {
        super();
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public boolean isSafe() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Sets the same REPORTING flag as `setReportingEnabled` but never touches the listener, and
     * subclasses cannot override it.
     */
    public final void setLoggingEnabled(boolean enabled) {
        settings.setFlag(CheckState.Flag.REPORTING, enabled);
    }

    /**
     * The flag is written first. Only when enabling does it call `listener.get()` and then store a
     * freshly decoded, interned string in slot 0. The argument is returned unchanged.
     */
    public boolean setReportingEnabled(boolean enabled) {
        settings.setFlag(CheckState.Flag.REPORTING, enabled);
        if (enabled) {
            listener.get();
            byte[] bytes = {};
            decode(bytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            listener.put(0, new String(bytes, charset).intern());
        }
        return enabled;
    }

    /**
     * Unlike reporting, `listener.get()` runs on every call before the flag is set. The decoded
     * string goes into slot 1 only when detection is being turned off.
     */
    public boolean setDetectionEnabled(boolean enabled) {
        listener.get();
        settings.setFlag(CheckState.Flag.DETECTION, enabled);
        if (!enabled) {
            listener.get();
            byte[] bytes = {};
            decode(bytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            listener.put(1, new String(bytes, charset).intern());
        }
        return enabled;
    }

    /**
     * Final variant that writes DETECTION without the listener side effects of
     * `setDetectionEnabled`.
     */
    public final void setMonitoringEnabled(boolean enabled) {
        settings.setFlag(CheckState.Flag.DETECTION, enabled);
    }

    /**
     * Decodes data in place using key.
     */
    public static void decode(byte[] data, byte[] key) {
        int seed = Opaque.of(BaseSecurityCheck.class, -1);
        int limit = (seed | 0x954fecc5) - ((0x14decc5 | seed) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] keyWords = null;
        // Every case either assigns the next state and continues, or breaks. A break falls through
        // to the round check at the bottom of the loop.
        int state = -1740520186;
        int index = 0;
        short sum = 0;
        short left = 0;
        short right = 0;
        int round = 0;
        // The only way out of this loop is the return in state 1314339506.
        while (true) {
            int offset;
            int target;
            switch (state) {
                case -2143294076:
                    // Processes another 4-byte block while `index` is below `limit`; otherwise it
                    // moves on to the tail bytes.
                    state = index < limit ? -1809249287 : 974072829;
                    continue;
                case -2038999444:
                    {
                        // One round. It recomputes `right` from `left`, `sum` and key words 2 and
                        // 3, then updates `left` from the new `right`, `sum` and key words 0 and
                        // 1, all truncated to 16 bits.
                        int mixed = (short) ((left << ShiftMix.mix(-1985986387, 2, -1985986391, -1985986387)) + keyWords[2]) ^ left + sum;
                        short word3 = keyWords[3];
                        int shifted = -(left >>> 5);
                        int merged = shifted | word3;
                        int combined = merged - shifted * 2 + (shifted ^ word3 ^ merged);
                        int delta = -(combined - mixed - (combined | ~mixed) * 2 - 2);
                        right = (short) OuterMix.mix(right, 3, -(InnerMix.mix(right, -4, 1, delta) | delta & 2), 1);
                        left -= (short) ((right << 4) + keyWords[0]) ^ (sum | right) - (0x1f & ~right & sum) + ((0x1f | right) & sum)
                                ^ (right >>> 5) + keyWords[1];
                        // `sum` is a short, so repeated subtraction wraps within 16 bits; each
                        // block subtracts it 32 times.
                        sum -= 40503;
                        round++;
                        break;
                    }
                case -1809249287:
                    {
                        Class<BaseSecurityCheck> type = BaseSecurityCheck.class;
                        byte first = data[index];
                        // Packs two data bytes into `left`, with the second byte in the high half.
                        // For an even `index` the second byte read is `data[index + 1]`.
                        left = (short) (255 - (first | 0xff) + (Opaque.of(type, first) + 31) | (data[(1 & index) * 2 + (1 ^ index)]
                                & (Opaque.of(BaseSecurityCheck.class, -27) - 1954201173 ^ 0x8b85418e)) << 8);
                        int negIndex = -index;
                        int orTwo = negIndex | 2;
                        // The index expression reduces to `index + 2`. So `right` is `data[index +
                        // 2] | data[index + 3] << 8`, the same two bytes written back in state
                        // 1771480224.
                        right = (short) (data[orTwo - negIndex * 2 + (negIndex ^ 2 ^ orTwo)] & 0xff | (data[index + 3] & 0xff) << 8);
                        // Each block restarts `sum` and `round`, so blocks are transformed
                        // independently of one another.
                        sum = -14624;
                        round = 0;
                        break;
                    }
                case -1740520186:
                    // Key expansion starts here with `index` at 0 and runs until four words are
                    // filled.
                    keyWords = new short[4];
                    state = 766056152;
                    index = 0;
                    continue;
                case -1489518479:
                    {
                        // For `index` 0 to 3 this subscript works out to `2 * index`, that is key
                        // bytes 0, 2, 4 and 6.
                        int low = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                        int high = (key[index * 2 + ((Opaque.of(BaseSecurityCheck.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)] & 0xff)
                                << ((Opaque.of(BaseSecurityCheck.class, -1) | 0xfdfffffe) - 1040108733 ^ 0xc2013349);
                        // `(high ^ low) + (low & high)` equals `high | low`, so the word is the
                        // low byte merged with the shifted high byte.
                        keyWords[index] = (short) ((high ^ low) + (low & high));
                        index++;
                        offset = ((Opaque.of(BaseSecurityCheck.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                        target = -533943416;
                        state = target ^ offset;
                        continue;
                    }
                case -473033593:
                    {
                        int length = data.length;
                        int negIndex = -index;
                        int negLength = -length;
                        int merged = negLength | negIndex;
                        // The subscript reduces to `length - index`, so each tail byte is XORed in
                        // place. For example, with length 10 the tail count is 2: byte 8 is XORed
                        // with `key[2]`, then byte 9 with `key[1]`.
                        data[merged - negLength * 2 + (negLength ^ negIndex ^ merged)] = (byte) (data[data.length - index] ^ key[index % 8]);
                        index--;
                        offset = StateMix.mix(2, -3, 268567684, (Opaque.of(BaseSecurityCheck.class, -1) | 0x6d1bd13) & 0x468d5000);
                        target = 836032333;
                        state = target ^ offset;
                        continue;
                    }
                case 766056152:
                    if (index < 4) {
                        offset = StepMix.mix(1913346235, 2, -1913346236, 1);
                        target = -717449014;
                        state = target ^ offset;
                        continue;
                    }
                    state = 998066383;
                    continue;
                case 974072829:
                    // Number of trailing bytes that do not fill a 4-byte block; for length 10 this
                    // is 2.
                    index = data.length % 4;
                    state = 1734050766;
                    continue;
                case 998066383:
                    index = ((Opaque.of(BaseSecurityCheck.class, -1) | 0x12b95885) & 0x16208a48) - 1996488424 ^ 0x9f208b58;
                    // Block area ends at the length rounded down to a multiple of 4, e.g. 10
                    // becomes 8.
                    limit = data.length - data.length % 4;
                    state = -2143294076;
                    continue;
                case 1314339506:
                    return;
                case 1734050766:
                    // Returns immediately when there are no tail bytes left, for example when the
                    // length is a multiple of 4.
                    state = index > 0 ? -473033593 : 1314339506;
                    continue;
                case 1771480224:
                    // Writes the block back low byte first, over the same four positions it was
                    // read from.
                    data[index] = (byte) (left & 0xff);
                    data[index + 1] = (byte) (left >> 8 & 0xff);
                    data[2 + index] = (byte) (right & 0xff);
                    data[index + 3] = (byte) (right >> (Opaque.of(BaseSecurityCheck.class, -4) + 2092810517 ^ 0x7cbdc0fa) & 0xff);
                    index += 4;
                    state = -2143294076;
                    continue;
                case 2093236949:
                    // Each block gets exactly 32 rounds before being stored.
                    state = round < 32 ? -2038999444 : 1771480224;
                    continue;
                default:
                    offset = OuterMix.mix(45165696, 3, -InnerMix.mix(45165696, -4, 1, -1811807712), 1);
                    target = -361272203;
                    state = target ^ offset;
                    continue;
            }
            state = 2093236949;
        }
    }
}
