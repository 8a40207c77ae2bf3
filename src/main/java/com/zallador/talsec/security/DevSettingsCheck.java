/*
 * Reports whether one secure system setting reads as 1, with the setting's name decoded at run
 * time by decodeBytes. scan goes through startCheck, which hands a deferred buildResult call to
 * schedule and passes what schedule returns to the inherited report. buildResult calls
 * isDevOptionsEnabled, which records a decoded detail name and value through addDetail when the
 * setting is 1. Each string here is produced by decodeBytes rewriting its byte array in place,
 * then built as UTF-8 and interned.
 */
package com.zallador.talsec.security;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;

public class DevSettingsCheck extends ReportBase {

    /**
     * Settings.Secure.getInt returns the default 0 when the setting is absent, so only a stored
     * value of exactly 1 counts; any other value, such as 2, returns false with no detail added.
     */
    public final boolean isDevOptionsEnabled(final Context context) {
        ContentResolver contentResolver = context.getContentResolver();

        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        // decodeBytes works in place: encoded holds the plain setting name once it returns, and
        // keyBytes is only read.
        decodeBytes(encoded, keyBytes);
        int option = Settings.Secure.getInt(contentResolver, (new String(encoded, StandardCharsets.UTF_8)).intern(), 0);

        if (option == 1) {
            encoded = new byte[]{};
            keyBytes = new byte[]{};
            decodeBytes(encoded, keyBytes);
            String detailName = (new String(encoded, StandardCharsets.UTF_8)).intern();

            encoded = new byte[]{};
            keyBytes = new byte[]{};
            decodeBytes(encoded, keyBytes);
            String detailValue = (new String(encoded, StandardCharsets.UTF_8)).intern();
            // addDetail runs only on the true path, so a false result leaves no detail behind.
            addDetail(detailName, detailValue);
            return true;
        }
        return false;
    }

    // Control-flow-flattened block decoder; states are switched through constant values.
    private static void decodeBytes(byte[] payload, byte[] key) {
        // Decodes payload in place: each whole 4-byte block goes through 32 rounds that mix two
        // 16-bit halves with four 16-bit words built from key, then the leftover payload.length %
        // 4 bytes are XORed with key bytes. Several offsets and shift counts come from
        // ClassHash.of on this class, so the output depends on what that call returns.
        int salt = ClassHash.of(DevSettingsCheck.class, -1);
        int limit = (salt | 0x954fecc5) - ((0x14decc5 | salt) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] keyWords = null;
        int state = -1740520186;
        int index = 0;
        short sum = 0;
        short left = 0;
        short right = 0;
        int round = 0;
        while (true) {
            int mask;
            int base;
            switch (state) {
                case -2143294076:
                    // limit is payload.length rounded down to a multiple of 4 (8 for length 10),
                    // so a block is only started while index < limit and the rest goes to the tail
                    // step.
                    state = index < limit ? -1809249287 : 974072829;
                    continue;
                case -2038999444:
                    {
                        // Each round first updates right from left, sum, keyWords[2] and
                        // keyWords[3], then updates left from the new right, sum, keyWords[0] and
                        // keyWords[1]; the order matters because the left update reads the already
                        // changed right.
                        int leftMix = (short) ((left << IntCombine.compute(-1985986387, 2, -1985986391, -1985986387)) + keyWords[2]) ^ left + sum;
                        short lastWord = keyWords[3];
                        int negShift = -(left >>> 5);
                        int orPart = negShift | lastWord;
                        // shiftTerm works out to keyWords[3] + (left >>> 5): for lastWord 7 and
                        // left 64, negShift is -2, orPart is -1, and -1 + 4 + 6 gives 9.
                        int shiftTerm = orPart - negShift * 2 + (negShift ^ lastWord ^ orPart);
                        int mixed = -(shiftTerm - leftMix - (shiftTerm | ~leftMix) * 2 - 2);
                        right = (short) IntFold.compute(right, 3, -(IntBlend.compute(right, -4, 1, mixed) | mixed & 2), 1);
                        left -= (short) ((right << 4) + keyWords[0]) ^ (sum | right) - (0x1f & ~right & sum) + ((0x1f | right) & sum)
                                ^ (right >>> 5) + keyWords[1];
                        // sum starts at -14624 and drops by 40503 each round in 16-bit arithmetic,
                        // so after the first round it is (short) -55127 = 10409.
                        sum -= 40503;
                        round++;
                        break;
                    }
                case -1809249287:
                    {
                        Class<DevSettingsCheck> owner = DevSettingsCheck.class;
                        // left is built from payload[index] and a second payload byte shifted up 8
                        // bits; right is payload[index + 2] as low byte and payload[index + 3] as
                        // high byte; sum and round are reset so every block gets its own 32
                        // rounds.
                        byte first = payload[index];
                        left = (short) (255 - (first | 0xff) + (ClassHash.of(owner, first) + 31) | (payload[(1 & index) * 2 + (1 ^ index)]
                                & (ClassHash.of(DevSettingsCheck.class, -27) - 1954201173 ^ 0x8b85418e)) << 8);
                        int negIndex = -index;
                        int orTwo = negIndex | 2;
                        right = (short) (payload[orTwo - negIndex * 2 + (negIndex ^ 2 ^ orTwo)] & 0xff | (payload[index + 3] & 0xff) << 8);
                        sum = -14624;
                        round = 0;
                        break;
                    }
                case -1740520186:
                    // keyWords holds four 16-bit words, filled from pairs of key bytes while index
                    // < 4.
                    keyWords = new short[4];
                    state = 766056152;
                    index = 0;
                    continue;
                case -1489518479:
                    {
                        // The low byte comes from key[2 * index]: the index expression equals 2 *
                        // index for 0 to 3, e.g. 2 for index 1; the high byte's offset and shift
                        // come from ClassHash.of.
                        int low = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                        int high = (key[index * 2 + ((ClassHash.of(DevSettingsCheck.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)] & 0xff)
                                << ((ClassHash.of(DevSettingsCheck.class, -1) | 0xfdfffffe) - 1040108733 ^ 0xc2013349);
                        // (high ^ low) + (low & high) equals high | low, so the two bytes are
                        // merged without carries.
                        keyWords[index] = (short) ((high ^ low) + (low & high));
                        index++;
                        mask = ((ClassHash.of(DevSettingsCheck.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                        base = -533943416;
                        state = base ^ mask;
                        continue;
                    }
                case -473033593:
                    {
                        int length = payload.length;
                        int negIndex = -index;
                        int negLength = -length;
                        int orPart = negLength | negIndex;
                        // The target index reduces to length - index: for payload length 10 the
                        // tail starts with index 2 and XORs payload[8] with key[2]; each step then
                        // decrements index.
                        payload[orPart - negLength * 2 + (negLength ^ negIndex ^ orPart)] = (byte) (payload[payload.length - index] ^ key[index % 8]);
                        index--;
                        mask = IntMerge.compute(2, -3, 268567684, (ClassHash.of(DevSettingsCheck.class, -1) | 0x6d1bd13) & 0x468d5000);
                        base = 836032333;
                        state = base ^ mask;
                        continue;
                    }
                case 766056152:
                    if (index < 4) {
                        mask = IntShuffle.compute(1913346235, 2, -1913346236, 1);
                        base = -717449014;
                        state = base ^ mask;
                        continue;
                    }
                    state = 998066383;
                    continue;
                case 974072829:
                    // The tail holds the 0 to 3 bytes after the last whole block; a count of zero
                    // ends the method at once.
                    index = payload.length % 4;
                    state = 1734050766;
                    continue;
                case 998066383:
                    index = ((ClassHash.of(DevSettingsCheck.class, -1) | 0x12b95885) & 0x16208a48) - 1996488424 ^ 0x9f208b58;
                    limit = payload.length - payload.length % 4;
                    state = -2143294076;
                    continue;
                case 1314339506:
                    return;
                case 1734050766:
                    state = index > 0 ? -473033593 : 1314339506;
                    continue;
                case 1771480224:
                    // The block's halves go back over the same four bytes, low byte first, and
                    // index moves to the next block.
                    payload[index] = (byte) (left & 0xff);
                    payload[index + 1] = (byte) (left >> 8 & 0xff);
                    payload[2 + index] = (byte) (right & 0xff);
                    payload[index + 3] = (byte) (right >> (ClassHash.of(DevSettingsCheck.class, -4) + 2092810517 ^ 0x7cbdc0fa) & 0xff);
                    index += 4;
                    state = -2143294076;
                    continue;
                case 2093236949:
                    // Exactly 32 rounds run per block before the write-back.
                    state = round < 32 ? -2038999444 : 1771480224;
                    continue;
                default:
                    mask = IntFold.compute(45165696, 3, -IntBlend.compute(45165696, -4, 1, -1811807712), 1);
                    base = -361272203;
                    state = base ^ mask;
                    continue;
            }
            // Both the block-load step and each round break to here, so after either the round
            // counter is checked next.
            state = 2093236949;
        }
    }

    public DevSettingsCheck(EventReporter eventReporter, AppSettings appSettings) {
        super(eventReporter, appSettings);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void scan(Context context) {
        startCheck(context);
    }

    public void startCheck(final Context context) {
        // The lambda captures context and defers buildResult; what schedule returns is what
        // reaches the inherited report.
        super.report(schedule(() -> buildResult(context)));
    }

    public final ScanResult buildResult(Context context) {
        boolean devOptionsEnabled = isDevOptionsEnabled(context);
        // The first ScanResult flag is true only when the setting was not found equal to 1; the
        // other two are always true.
        return new ScanResult(!devOptionsEnabled, true, true);
    }
}
