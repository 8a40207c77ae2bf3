/*
 * Base for checks that report a scan result through an AppSettings store. report adds the result
 * under a decoded name, optionally adds the stored count, and optionally saves that count under
 * another decoded name. isActive and isDebug both answer false. The private decodeBytes follows
 * the same block-and-tail scheme as Finding's, but it keeps its round counter in a single loop,
 * and both the block-loading case and the round case break to state 2093236949.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

public abstract class ReportBase extends BaseCheck {

    @Override
    public boolean isActive() {
        return false;
    }
    @Override
    public boolean isDebug() {
        return false;
    }

    public final AppSettings store;
    /**
     * Decoded once, when the class loads.
     */
    public static final String label;
    static { byte[] data = {}; decodeBytes(data, new byte[] {}); label = new String(data, StandardCharsets.UTF_8).intern(); }

    public ReportBase(EventReporter reporter, AppSettings store) {
        super(reporter);
        this.store = store;
    }

    public void report(ScanResult result) {
        // The count read here is discarded; the entry count is read again in each branch that
        // needs it.
        store.getEntry().getCount();
        byte[] data = {};
        decodeBytes(data, new byte[] {});
        AddString(new String(data, StandardCharsets.UTF_8).intern(), result);
        // includesCount and storesCount are checked independently, so one result can add the
        // count, save it, do both or do neither.
        if (result.includesCount()) {
            byte[] countKey = {};
            decodeBytes(countKey, new byte[] {});
            AddString(new String(countKey, StandardCharsets.UTF_8).intern(), store.getEntry().getCount());
        }
        if (result.storesCount()) {
            AppSettings settings = store;
            // Read once and passed to saveCount together with its decoded key name.
            Integer count = settings.getEntry().getCount();
            byte[] saveKey = {};
            decodeBytes(saveKey, new byte[] {});
            settings.saveCount(count, new String(saveKey, StandardCharsets.UTF_8).intern());
        }
    }
    private static void decodeBytes(byte[] input, byte[] key) {
        int salt = ClassSalt.value(ReportBase.class, -1);
        int blockEnd = (salt | 0x954fecc5) - ((0x14decc5 | salt) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] keyWords = null;
        int state = -1740520186;
        int index = 0;
        short sum = 0;
        short v0 = 0;
        short v1 = 0;
        int round = 0;
        while (true) {
            int mixed;
            int mask;
            switch (state) {
                case -2143294076:
                    state = index < blockEnd ? -1809249287 : 974072829;
                    continue;
                case -2038999444: {
                    // As in Finding, right reduces to keyWords[3] + (v0 >>> 5) and delta to
                    // -(right ^ left).
                    int left = (short) ((v0 << BitBlend.mix(-1985986387, 2, -1985986391, -1985986387)) + keyWords[2]) ^ v0 + sum;
                    short k3 = keyWords[3];
                    int negShift = -(v0 >>> 5);
                    int merged = negShift | k3;
                    int right = merged - negShift * 2 + (negShift ^ k3 ^ merged);
                    int delta = -(right - left - (right | ~left) * 2 - 2);
                    v1 = (short) BitFold.mix(v1, 3, -(BitMerge.mix(v1, -4, 1, delta) | delta & 2), 1);
                    // With 0x1f in place of 0x20, the middle term still reduces to sum + v1. The
                    // constant cancels between (0x1f | v1) & sum and 0x1f & ~v1 & sum.
                    v0 -= (short) ((v1 << 4) + keyWords[0]) ^ (sum | v1) - (0x1f & ~v1 & sum) + ((0x1f | v1) & sum)
                            ^ (v1 >>> 5) + keyWords[1];
                    // Starting from -14624, 32 subtractions of 40503 bring sum to -20 * 65536,
                    // which is 0 as a short.
                    sum -= 40503;
                    round++;
                    // Breaks to state 2093236949 at the end of the loop, which runs the next round
                    // or writes the block back.
                    break;
                }
                case -1809249287: {
                    Class<ReportBase> type = ReportBase.class;
                    byte first = input[index];
                    v0 = (short) (255 - (first | 0xff) + (ClassSalt.value(type, first) + 31) | (input[(1 & index) * 2 + (1 ^ index)]
                            & (ClassSalt.value(ReportBase.class, -27) - 1954201173 ^ 0x8b85418e)) << 8);
                    int negIndex = -index;
                    int merged = negIndex | 2;
                    v1 = (short) (input[merged - negIndex * 2 + (negIndex ^ 2 ^ merged)] & 0xff | (input[index + 3] & 0xff) << 8);
                    sum = -14624;
                    // Reset for each block, so every block gets a full 32 rounds.
                    round = 0;
                    break;
                }
                case -1740520186:
                    keyWords = new short[4];
                    state = 766056152;
                    index = 0;
                    continue;
                case -1489518479: {
                    int low = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                    int high = (key[index * 2 + ((ClassSalt.value(ReportBase.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)] & 0xff)
                            << ((ClassSalt.value(ReportBase.class, -1) | 0xfdfffffe) - 1040108733 ^ 0xc2013349);
                    // Joins the two key bytes, since (high ^ low) + (low & high) equals high |
                    // low.
                    keyWords[index] = (short) ((high ^ low) + (low & high));
                    index++;
                    mixed = ((ClassSalt.value(ReportBase.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                    mask = -533943416;
                    state = mask ^ mixed;
                    continue;
                }
                case -473033593: {
                    int length = input.length;
                    int negIndex = -index;
                    int negLength = -length;
                    int merged = negLength | negIndex;
                    // XORs the tail from length - index upward. Example: a 7-byte input XORs
                    // input[4] with key[3], then input[5] with key[2], then input[6] with key[1].
                    input[merged - negLength * 2 + (negLength ^ negIndex ^ merged)] = (byte) (input[input.length - index] ^ key[index % 8]);
                    index--;
                    mixed = BitJoin.mix(2, -3, 268567684, (ClassSalt.value(ReportBase.class, -1) | 0x6d1bd13) & 0x468d5000);
                    mask = 836032333;
                    state = mask ^ mixed;
                    continue;
                }
                case 766056152:
                    if (index < 4) {
                        mixed = BitTwist.mix(1913346235, 2, -1913346236, 1);
                        mask = -717449014;
                        state = mask ^ mixed;
                        continue;
                    }
                    state = 998066383;
                    continue;
                case 974072829:
                    index = input.length % 4;
                    state = 1734050766;
                    continue;
                case 998066383:
                    index = ((ClassSalt.value(ReportBase.class, -1) | 0x12b95885) & 0x16208a48) - 1996488424 ^ 0x9f208b58;
                    // Block end is the largest multiple of 4 not above the length; for example, 7
                    // gives 4.
                    blockEnd = input.length - input.length % 4;
                    state = -2143294076;
                    continue;
                case 1314339506:
                    return;
                case 1734050766:
                    state = index > 0 ? -473033593 : 1314339506;
                    continue;
                case 1771480224:
                    input[index] = (byte) (v0 & 0xff);
                    input[index + 1] = (byte) (v0 >> 8 & 0xff);
                    input[2 + index] = (byte) (v1 & 0xff);
                    input[index + 3] = (byte) (v1 >> (ClassSalt.value(ReportBase.class, -4) + 2092810517 ^ 0x7cbdc0fa) & 0xff);
                    index += 4;
                    state = -2143294076;
                    continue;
                case 2093236949:
                    state = round < 32 ? -2038999444 : 1771480224;
                    continue;
                default:
                    mixed = BitFold.mix(45165696, 3, -BitMerge.mix(45165696, -4, 1, -1811807712), 1);
                    mask = -361272203;
                    state = mask ^ mixed;
                    continue;
            }
            // Reached only through the breaks in the round and block-loading cases.
            state = 2093236949;
        }
    }

}
