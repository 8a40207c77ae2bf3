/*
 * Checks one Settings.Secure integer whose name is decoded at run time, and treats the value 1 as
 * a hit. check goes through requestCheck, which builds a TaskFactory.ScheduleTask with 18, this
 * check and the context, runs it through runTask and reports the result via the parent. onCheck
 * maps a hit to ScanResult(false, true, true) and anything else to ScanResult(true, true, true),
 * and a hit also records one detail pair. decode rewrites its array in place: whole four-byte
 * blocks get 32 keyed rounds on two 16-bit halves, and leftover bytes are XORed with key bytes.
 */
package com.zallador.talsec.security;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SettingsSecureCheck extends BaseCheck2 {

    public SettingsSecureCheck(EventReporter handler, AppSettings settings) {
        super(handler, settings);
    }

    @Override
    public boolean isPeriodic() {
        return false;
    }

    @Override
    public void check(Context context) {
        requestCheck(context);
    }

    public void requestCheck(Context context) {
        // The result comes from runTask, not from a direct call to onCheck, and goes to the
        // parent's reportResult unchanged.
        ScanResult result = runTask(new TaskFactory.ScheduleTask(18, this, context));
        super.reportResult(result);
    }

    @Override
    public boolean isCritical() {
        return false;
    }

    public final ScanResult onCheck(Context context) {
        ScanResult result;
        if (isSettingEnabled(context)) {
            result = new ScanResult(false, true, true);
        } else {
            result = new ScanResult(true, true, true);
        }
        return result;
    }

    public final boolean isSettingEnabled(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        byte[] settingBytes = {};
        decode(settingBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // getInt with default 0 yields 0 when the setting is absent, so a missing setting counts
        // as not enabled, as does any value other than 1, such as 2.
        if (Settings.Secure.getInt(contentResolver, new String(settingBytes, charset).intern(), 0) == 1) {
            byte[] detailKeyBytes = {};
            decode(detailKeyBytes, new byte[]{});
            String detailKey = new String(detailKeyBytes, charset).intern();
            byte[] detailValueBytes = {};
            decode(detailValueBytes, new byte[]{});
            // The detail is recorded before returning true, so each positive check adds one detail
            // entry.
            recordDetail(detailKey, new String(detailValueBytes, charset).intern());
            return true;
        } else {
            return false;
        }
    }

    // Flattened block decoder: rewrites data in place using the given key.
    private static void decode(byte[] data, byte[] key) {
        // Seed from ClassNameUtils for this class; the limit, index offsets and shift amounts
        // below all depend on it.
        int classSeed = ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -1);
        int limit = (classSeed | 0x954fecc5) - ((0x14decc5 | classSeed) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        short[] words = null;
        int state = -1740520186;
        int i = 0;
        short sum = 0;
        short w1 = 0;
        short w2 = 0;
        int round = 0;
        // Single loop: steps that break fall through to the round check after the switch, and
        // block loading resets round to 0 itself.
        while (true) {
            int mask;
            int base;
            switch (state) {
                case -2143294076:
                    state = i < limit ? -1809249287 : 974072829;
                    continue;
                case -2038999444:
                    {
                        // One round on the block: w2 is mixed with w1, sum and key words 2 and 3,
                        // then w1 is reduced by a mix of the new w2, sum and key words 0 and 1.
                        int mixed = (short) ((w1 << IntMixer.mix(-1985986387, 2, -1985986391, -1985986387)) + words[2]) ^ w1 + sum;
                        short word3 = words[3];
                        int negShift = -(w1 >>> 5);
                        int orValue = negShift | word3;
                        int shiftedKey = orValue - negShift * 2 + (negShift ^ word3 ^ orValue);
                        int delta = -(shiftedKey - mixed - (shiftedKey | ~mixed) * 2 - 2);
                        w2 = (short) IntBlender.blend(w2, 3, -(IntFolder.fold(w2, -4, 1, delta) | delta & 2), 1);
                        w1 -= (short) ((w2 << 4) + words[0]) ^ (sum | w2) - (0x1f & ~w2 & sum) + ((0x1f | w2) & sum)
                                ^ (w2 >>> 5) + words[1];
                        // sum starts at -14624, the short form of 32 × 40503, so 32 subtractions
                        // bring it back to 0.
                        sum -= 40503;
                        round++;
                        break;
                    }
                case -1809249287:
                    {
                        Class<SettingsSecureCheck> owner = SettingsSecureCheck.class;
                        byte first = data[i];
                        w1 = (short) (255 - (first | 0xff) + (ClassNameUtils.subtractClassNameLength(owner, first) + 31) | (data[(1 & i) * 2 + (1 ^ i)]
                                & (ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -27) - 1954201173 ^ 0x8b85418e)) << 8);
                        int negIndex = -i;
                        int orIndex = negIndex | 2;
                        // The index reduces to i + 2, so w2 reads data[i + 2] as its low byte and
                        // data[i + 3] as its high byte.
                        w2 = (short) (data[orIndex - negIndex * 2 + (negIndex ^ 2 ^ orIndex)] & 0xff | (data[i + 3] & 0xff) << 8);
                        // Each new block resets sum and the round counter before its 32 rounds.
                        sum = -14624;
                        round = 0;
                        break;
                    }
                case -1740520186:
                    words = new short[4];
                    state = 766056152;
                    i = 0;
                    continue;
                case -1489518479:
                    {
                        int lowByte = key[(~i & 2) * (~2 & i) + (2 & i) * (2 | i)] & 0xff;
                        int highByte = (key[i * 2 + ((ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)] & 0xff)
                                << ((ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -1) | 0xfdfffffe) - 1040108733 ^ 0xc2013349);
                        // Low bytes come from key[0], key[2], key[4] and key[6] for i = 0 to 3,
                        // and (high ^ low) + (low & high) is high | low.
                        words[i] = (short) ((highByte ^ lowByte) + (lowByte & highByte));
                        i++;
                        mask = ((ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                        base = -533943416;
                        state = base ^ mask;
                        continue;
                    }
                case -473033593:
                    {
                        int length = data.length;
                        int negIndex = -i;
                        int negLength = -length;
                        int orValue = negLength | negIndex;
                        // The index reduces to length - i; for length 7 the tail is 3 bytes, so
                        // data[4], data[5] and data[6] are XORed with key[3], key[2] and key[1].
                        data[orValue - negLength * 2 + (negLength ^ negIndex ^ orValue)] = (byte) (data[data.length - i] ^ key[i % 8]);
                        i--;
                        mask = IntMerger.merge(2, -3, 268567684, (ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -1) | 0x6d1bd13) & 0x468d5000);
                        base = 836032333;
                        state = base ^ mask;
                        continue;
                    }
                case 766056152:
                    if (i < 4) {
                        mask = IntScaler.scale(1913346235, 2, -1913346236, 1);
                        base = -717449014;
                        state = base ^ mask;
                        continue;
                    }
                    state = 998066383;
                    continue;
                case 974072829:
                    i = data.length % 4;
                    state = 1734050766;
                    continue;
                case 998066383:
                    i = ((ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -1) | 0x12b95885) & 0x16208a48) - 1996488424 ^ 0x9f208b58;
                    // Only whole blocks go through rounds; length 7 gives limit 4.
                    limit = data.length - data.length % 4;
                    state = -2143294076;
                    continue;
                case 1314339506:
                    return;
                case 1734050766:
                    state = i > 0 ? -473033593 : 1314339506;
                    continue;
                case 1771480224:
                    // The decoded halves replace the block's bytes in place, w1 first, before i
                    // moves to the next block.
                    data[i] = (byte) (w1 & 0xff);
                    data[i + 1] = (byte) (w1 >> 8 & 0xff);
                    data[2 + i] = (byte) (w2 & 0xff);
                    data[i + 3] = (byte) (w2 >> (ClassNameUtils.subtractClassNameLength(SettingsSecureCheck.class, -4) + 2092810517 ^ 0x7cbdc0fa) & 0xff);
                    i += 4;
                    state = -2143294076;
                    continue;
                case 2093236949:
                    // Each block gets 32 rounds, counted by round, before it is written back.
                    state = round < 32 ? -2038999444 : 1771480224;
                    continue;
                default:
                    mask = IntBlender.blend(45165696, 3, -IntFolder.fold(45165696, -4, 1, -1811807712), 1);
                    base = -361272203;
                    state = base ^ mask;
                    continue;
            }
            // Both steps that break, the round step and block load, continue with the round check.
            state = 2093236949;
        }
    }
}
