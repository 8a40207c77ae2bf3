/*
 * Extends AbstractIntegrityReporter with a check whose work happens only in runDailyCheck. When
 * more than a day has passed since the stored last-update time, it clears the error count in
 * SecurityPrefs. While fewer than ten errors are counted, it raises the count and records one
 * detail pair. Every call then reports the same ScanResult through the parent. The constant and
 * the detail texts are produced at run time by decrypt, which rewrites a byte array in place:
 * whole four-byte blocks get 32 keyed rounds on two 16-bit halves, and trailing bytes are XORed
 * with key bytes.
 */
package com.zallador.talsec.security;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class DailyCheckTask extends AbstractIntegrityReporter {

    public static final String DECODED_VALUE;
    /**
     * Cap on the stored error count: once the count reaches 10, no detail is recorded and nothing
     * is incremented until a reset.
     */
    public static final int MAX_ATTEMPTS = 10;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000); the reset needs strictly more
     * than this to have elapsed.
     */
    public static final long DAY_MILLIS = 86400000L;

    public final SecurityPrefs cache;

    static {
        byte[] valueBytes = {};
        decrypt(valueBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        DECODED_VALUE = new String(valueBytes, charset).intern();
    }

    public DailyCheckTask(EventReporter callbackHandler, AppSettings appSettings, SecurityPrefs prefs) {
        super(callbackHandler, appSettings);
        this.cache = prefs;
    }

    // Flattened block decoder: rewrites input in place using the given key.
    private static void decrypt(byte[] input, byte[] key) {
        final int FLAG = ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1);
        int limit = (FLAG | 0x954fecc5) - ((0x14decc5 | FLAG) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] words = null;
        int bs = -1740520186;
        int i = 0;
        short w3 = 0;
        short w1 = 0;
        short w2 = 0;
        // Only the block-load step jumps to this label; every other step continues the inner loop,
        // so incr keeps counting across one block's rounds.
        blockLoop:
        while (true) {
            // A new block restarts the round counter.
            int incr = 0;
            while (true) {
                int mask;
                int base;
                // Each case is one step; steps that set mask and base break out, and the line
                // after the switch makes base ^ mask the next state, while the rest assign bs
                // directly.
                switch (bs) {
                    case -2143294076:
                        bs = i < limit ? -1809249287 : 974072829;
                        continue;
                    case -2038999444:
                        {
                            // One round: w2 is updated from w1, the running sum w3 and key words 2
                            // and 3, then w1 is reduced by a mix of the new w2, w3 and key words 0
                            // and 1.
                            int r1 = (short) ((w1 << IntMixer.mix(-1985986387, 2, -1985986391, -1985986387)) + words[2]) ^ w1 + w3;
                            short word3 = words[3];
                            int min1 = -(w1 >>> 5);
                            int min2 = min1 | word3;
                            int min3 = min2 - min1 * 2 + (min1 ^ word3 ^ min2);
                            int delta = -(min3 - r1 - (min3 | ~r1) * 2 - 2);
                            w2 = (short) IntBlender.blend(w2, 3, -(IntFolder.fold(w2, -4, 1, delta) | delta & 2), 1);
                            w1 -= (short) ((w2 << 4) + words[0]) ^ (w3 | w2) - (~w2 & 0x20 & w3) + ((0x20 | w2) & w3)
                                    ^ (w2 >>> 5) + words[1];
                            // w3 starts at -14624, which is 32 × 40503 = 1,296,096 reduced to a
                            // short (1,296,096 mod 65,536 = 50,912, read as -14,624), so the 32nd
                            // subtraction brings it back to 0.
                            w3 -= 40503;
                            incr++;
                            bs = 2093236949;
                            continue;
                        }
                    case -1809249287:
                        {
                            Class<DailyCheckTask> owner = DailyCheckTask.class;
                            byte b1 = input[i];
                            int low = 255 - (b1 | 0xff) + (ClassNameUtils.subtractClassNameLength(owner, b1) + 32);
                            // For the even offsets used here, (1 & i) * 2 + (1 ^ i) equals i + 1,
                            // so the high byte of w1 is input[i + 1] under a seeded mask; the low
                            // byte is computed from input[i] together with a ClassNameUtils call.
                            w1 = (short) ((input[(1 & i) * 2 + (1 ^ i)]
                                    & (ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) - 1954201198 ^ 0x8b85418e)) << 8 | low);
                            int negIndex = -i;
                            int orIndex = negIndex | 2;
                            // The index reduces to 2 - (-i) = i + 2, so w2 is read little-endian
                            // from input[i + 2] and input[i + 3].
                            w2 = (short) (input[orIndex - negIndex * 2 + (negIndex ^ 2 ^ orIndex)] & 0xff | (input[i + 3] & 0xff) << 8);
                            w3 = -14624;
                            bs = 2093236949;
                            continue blockLoop;
                        }
                    case -1740520186:
                        words = new short[4];
                        bs = 766056152;
                        i = 0;
                        continue;
                    case -1489518479:
                        {
                            // For i from 0 to 3 the low-byte index is 0, 2, 4, 6, that is 2 * i;
                            // (high ^ low) + (low & high) equals high | low.
                            int lowByte = key[(~i & 2) * (~2 & i) + (2 & i) * (2 | i)] & 0xff;
                            int highByte = (key[i * 2 + ((ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)]
                                    & 0xff) << ((ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) | 0xfdfffffe) - 1040108734 ^ 0xc2013349);
                            words[i] = (short) ((highByte ^ lowByte) + (lowByte & highByte));
                            i++;
                            mask = ((ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                            base = -533943416;
                            break;
                        }
                    case -473033593:
                        {
                            int length = input.length;
                            int negIndex = -i;
                            int negLength = -length;
                            int orValue = negLength | negIndex;
                            // The target index reduces to length - i, so as i counts down from
                            // length % 4 to 1, each trailing byte is XORed in place with key[i %
                            // 8]; for example, length 10 gives i = 2 then 1, touching input[8] and
                            // input[9].
                            input[orValue - negLength * 2 + (negLength ^ negIndex ^ orValue)] = (byte) (input[input.length - i] ^ key[i % 8]);
                            i--;
                            mask = IntMerger.merge(0, -1, 268567684, (ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) | 0x6d1bd13) & 0x468d5000);
                            base = 836032333;
                            break;
                        }
                    case 766056152:
                        if (i < 4) {
                            mask = IntScaler.scale(1913346235, 2, -1913346236, 1);
                            base = -717449014;
                            break;
                        }
                        bs = 998066383;
                        continue;
                    case 974072829:
                        i = input.length % 4;
                        bs = 1734050766;
                        continue;
                    case 998066383:
                        i = ((ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) | 0x12b95885) & 0x16208a48) - 1996488432 ^ 0x9f208b58;
                        // Rounds cover only the length rounded down to a multiple of four; length
                        // 10 gives limit 8, which leaves two bytes for the tail step.
                        limit = input.length - input.length % 4;
                        bs = -2143294076;
                        continue;
                    case 1314339506:
                        return;
                    case 1734050766:
                        bs = i > 0 ? -473033593 : 1314339506;
                        continue;
                    case 1771480224:
                        // Writes w1 back into input[i] and input[i + 1] and w2 into input[i + 2]
                        // and input[i + 3], then moves i to the next block.
                        input[i] = (byte) (w1 & 0xff);
                        input[i + 1] = (byte) (w1 >> 8 & 0xff);
                        input[2 + i] = (byte) (w2 & 0xff);
                        input[i + 3] = (byte) (w2 >> (ClassNameUtils.subtractClassNameLength(DailyCheckTask.class, -1) + 2092810515 ^ 0x7cbdc0fa) & 0xff);
                        i += 4;
                        bs = -2143294076;
                        continue;
                    case 2093236949:
                        bs = incr < 32 ? -2038999444 : 1771480224;
                        continue;
                    default:
                        mask = IntBlender.blend(45165696, 3, -IntFolder.fold(45165696, -4, 1, -1811807712), 1);
                        base = -361272203;
                        break;
                }
                bs = base ^ mask;
            }
        }
    }

    /**
     * Left empty; this reporter does its work only in runDailyCheck.
     */
    @Override
    public void check(Context context) {}

    public void runDailyCheck() {

        long currentTime = System.currentTimeMillis();
        Long lastUpdate = cache.getLastUpdateTime();

        // The reset needs a stored time and a gap strictly over one day: with lastUpdate
        // 100,000,000 and now 186,400,001, the gap of 86,400,001 exceeds 86,400,000.
        if (lastUpdate != null && currentTime - lastUpdate > DAY_MILLIS) {
            cache.resetErrorCount();
        }

        Integer errorCount = cache.getErrorCount();
        if (errorCount < MAX_ATTEMPTS) {
            cache.incrementErrorCount();
            byte[] detailKeyBytes = {};
            decrypt(detailKeyBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String detailKey = new String(detailKeyBytes, charset).intern();
            byte[] detailValueBytes = {};
            decrypt(detailValueBytes, new byte[]{});

            recordDetail(detailKey, new String(detailValueBytes, charset).intern());
        }
        // Reached on every call, whether or not a detail was recorded, so the reported result
        // never varies.
        super.reportResult(new ScanResult(false, true, true));
    }
}
