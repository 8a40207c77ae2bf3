/*
 * Limits how often a periodic security check is counted, using counters kept in SecurityPrefs, and
 * reports a fixed scan result. performCheck reads the last check time and launch count from the
 * shared cache. It calls resetLaunchCount once more than a day has passed. While the count is
 * under ten, it increments the count and hands a decoded name/value pair to the inherited store
 * method. Every call ends by passing a new ScanResult to reportResult. String literals are held as
 * byte arrays and turned into interned UTF-8 strings after decodeBytes rewrites them in place.
 */
package com.zallador.talsec.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class PeriodicCheckTask extends AbstractMemoryReporter {
    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000; performCheck compares against the same literal
     * rather than this field.
     */
    public static final long ONE_DAY_MILLIS = 86400000L;
    /**
     * Cap on counted launches per one-day window; performCheck tests the literal 10 directly.
     */
    public static final int MAX_LAUNCH_COUNT = 10;
    public static final String decodedValue;
    /**
     * Preference store for the launch count and last check time; set once in the constructor and
     * read on every performCheck.
     */
    public final SecurityPrefs cache;

    static {
        byte[] data = new byte[0];
        byte[] mask = new byte[0];
        decodeBytes(data, mask);
        // Built only after decodeBytes has rewritten data in place, so the string comes from the
        // decoded bytes.
        decodedValue = (new String(data, StandardCharsets.UTF_8)).intern();
    }

    /**
     * listener and settings go to the superclass; cache is kept for performCheck.
     */
    public PeriodicCheckTask(EventReporter listener, AppSettings settings, SecurityPrefs cache) {
        super(listener, settings);
        this.cache = cache;
    }

    // Decodes data in place with key; driven by an obfuscated state machine.
    private static void decodeBytes(byte[] data, byte[] key) {
        // Decodes in stages. Four 16-bit key words are packed from key, then each full 4-byte
        // block of data gets 32 rounds, then the leftover tail bytes are XORed with key bytes
        // before returning. The block stage sets limit again in case 998066383.
        int classValue = ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1);
        int limit = (classValue | 0x954fecc5) - ((0x14decc5 | classValue) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] keyWords = null;
        int state = -1740520186;
        int index = 0;
        short sum = 0;
        short low = 0;
        short high = 0;
        // round is declared inside this loop, so the block-load case jumps here with continue
        // outer and each 4-byte block starts its rounds from 0.
        outer: while (true) {
            int round = 0;
            while (true) {
                int stateMask;
                int stateBase;
                // Case values are only state labels; cases ending in break pick the next state by
                // XORing stateBase with stateMask at the bottom of the inner loop.
                switch (state) {
                    case -2143294076:
                        // Blocks remain while index is below limit; after that the tail pass
                        // starts.
                        state = index < limit ? -1809249287 : 974072829;
                        continue;
                    case -2038999444:
                        {
                            // One round updates high from low, sum, keyWords[2] and keyWords[3],
                            // then updates low from the new high, sum, keyWords[0] and
                            // keyWords[1].
                            int lowMix = (short) ((low << MulSubSubMath.multiplySubtractTwice(-1985986387, 2, -1985986391, -1985986387)) + keyWords[2]) ^ low + sum;
                            short keyWord3 = keyWords[3];
                            int negShift = -(low >>> 5);
                            int combined = negShift | keyWord3;
                            int shiftSum = combined - negShift * 2 + (negShift ^ keyWord3 ^ combined);
                            int delta = -(shiftSum - lowMix - (shiftSum | ~lowMix) * 2 - 2);
                            high = (short) BitAdder.add(high, 3, -(BitMasker.mask(high, -4, 1, delta) | delta & 2), 1);
                            low -= (short) ((high << 4) + keyWords[0]) ^ (sum | high) - (~high & 0x20 & sum) + ((0x20 | high) & sum)
                                    ^ (high >>> 5) + keyWords[1];
                            // sum starts at -14624 when a block is loaded and drops by 40503 per
                            // round, wrapping as a short.
                            sum -= 40503;
                            round++;
                            state = 2093236949;
                            continue;
                        }
                    case -1809249287:
                        {
                            Class<PeriodicCheckTask> ownerClass = PeriodicCheckTask.class;
                            byte first = data[index];
                            int lowByte = 255 - (first | 0xff) + (ClassNameUtils.subtractClassNameLength(ownerClass, first) + 32);
                            // Loads one block: low takes data[index] and data[index + 1], and high
                            // takes data[index + 2] and data[index + 3]. For index 0, (1 & 0) * 2
                            // + (1 ^ 0) is 1, so low's upper byte comes from data[1].
                            low = (short) ((data[(1 & index) * 2 + (1 ^ index)]
                                    & (ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) - 1954201198 ^ 0x8b85418e)) << 8 | lowByte);
                            int negIndex = -index;
                            int combined = negIndex | 2;
                            // The index expression reduces to index + 2, so for index 4 high is
                            // built from data[6] (low byte) and data[7] (high byte).
                            high = (short) (data[combined - negIndex * 2 + (negIndex ^ 2 ^ combined)] & 0xff | (data[index + 3] & 0xff) << 8);
                            sum = -14624;
                            state = 2093236949;
                            continue outer;
                        }
                    case -1740520186:
                        // Allocates the four key words and starts filling them from index 0.
                        keyWords = new short[4];
                        state = 766056152;
                        index = 0;
                        continue;
                    case -1489518479:
                        {
                            // The index expression gives 2 × index for index 0 to 3 (positions 0,
                            // 2, 4, 6), so each key word takes its low byte from an even key
                            // position.
                            int lowPart = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                            int highPart = (key[index * 2 + ((ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)]
                                    & 0xff) << ((ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) | 0xfdfffffe) - 1040108734 ^ 0xc2013349);
                            // (a ^ b) + (a & b) equals a | b, so the key word is the two parts
                            // ORed together.
                            keyWords[index] = (short) ((highPart ^ lowPart) + (lowPart & highPart));
                            index++;
                            stateMask = ((ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                            stateBase = -533943416;
                            break;
                        }
                    case -473033593:
                        {
                            int length = data.length;
                            int negIndex = -index;
                            int negLength = -length;
                            int combined = negLength | negIndex;
                            // The target index reduces to length - index, the same byte it reads,
                            // so that byte is XORed with key[index % 8] in place. For length 6,
                            // index 2 and then 1 change data[4] with key[2] and data[5] with
                            // key[1].
                            data[combined - negLength * 2 + (negLength ^ negIndex ^ combined)] = (byte) (data[data.length - index] ^ key[index % 8]);
                            index--;
                            stateMask = ArithUtil.combine(0, -1, 268567684, (ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) | 0x6d1bd13) & 0x468d5000);
                            stateBase = 836032333;
                            break;
                        }
                    case 766056152:
                        // Fills the four key words; once index reaches 4 the block stage is set
                        // up.
                        if (index < 4) {
                            stateMask = BitSelector.select(1913346235, 2, -1913346236, 1);
                            stateBase = -717449014;
                            break;
                        }
                        state = 998066383;
                        continue;
                    case 974072829:
                        // Tail pass: index starts at the number of bytes past the last full block.
                        index = data.length % 4;
                        state = 1734050766;
                        continue;
                    case 998066383:
                        index = ((ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) | 0x12b95885) & 0x16208a48) - 1996488432 ^ 0x9f208b58;
                        // limit is the length rounded down to a multiple of 4, for example 10
                        // becomes 8, so a block never reads past the array.
                        limit = data.length - data.length % 4;
                        state = -2143294076;
                        continue;
                    case 1314339506:
                        return;
                    case 1734050766:
                        state = index > 0 ? -473033593 : 1314339506;
                        continue;
                    case 1771480224:
                        // Writes the block back little-endian into the same four positions, then
                        // moves index to the next block.
                        data[index] = (byte) (low & 0xff);
                        data[index + 1] = (byte) (low >> 8 & 0xff);
                        data[2 + index] = (byte) (high & 0xff);
                        data[index + 3] = (byte) (high >> (ClassNameUtils.subtractClassNameLength(PeriodicCheckTask.class, -1) + 2092810515 ^ 0x7cbdc0fa) & 0xff);
                        index += 4;
                        state = -2143294076;
                        continue;
                    case 2093236949:
                        // Each block gets 32 rounds before it is written back.
                        state = round < 32 ? -2038999444 : 1771480224;
                        continue;
                    default:
                        stateMask = BitAdder.add(45165696, 3, -BitMasker.mask(45165696, -4, 1, -1811807712), 1);
                        stateBase = -361272203;
                        break;
                }
                state = stateBase ^ stateMask;
            }
        }
    }

    /**
     * Nothing is prepared on start; all work happens in performCheck.
     */
    @Override
    public void onStart(Context context) {
    }

    public void performCheck() {
        long now = System.currentTimeMillis();
        Long lastCheck = this.cache.getLastCheckTime();
        // A reset happens only when a previous check time exists and more than 86,400,000 ms
        // separate it from now. On the first run lastCheck is null, so nothing is reset. A gap of
        // 90,000,000 ms resets; a gap of 80,000,000 ms does not.
        if (lastCheck != null && now - lastCheck > 86400000L) {
            this.cache.resetLaunchCount();
        }

        // A missing count reads as 0, so the first call is counted. incrementLaunchCount also
        // stamps the last check time, so the one-day window runs from the latest counted call.
        if (this.cache.getLaunchCount() < 10) {
            this.cache.incrementLaunchCount();
            byte[] nameBytes = new byte[0];
            byte[] nameMask = new byte[0];
            // The name and the value are decoded separately before being stored as a pair.
            decodeBytes(nameBytes, nameMask);
            String name = (new String(nameBytes, StandardCharsets.UTF_8)).intern();
            byte[] valueBytes = new byte[0];
            byte[] valueMask = new byte[0];
            decodeBytes(valueBytes, valueMask);
            store(name, (new String(valueBytes, StandardCharsets.UTF_8)).intern());
        }

        // Reported on every call, including calls where the daily cap stopped the increment.
        super.reportResult(new ScanResult(false, true, true));
    }
}
