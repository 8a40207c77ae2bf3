/*
 * Supplies one process-wide SDK configuration built from an application config. It exposes flag,
 * string-list and numeric settings through three inner providers, which read the enclosing
 * instance's debug flag and config. `getInstance` creates the instance lazily with double-checked
 * locking on a volatile field, so only the config passed on the first successful call is ever
 * used. Debug mode changes which text `CheckProvider` decodes and what several counters in
 * `IntegerProvider` return.
 */
package com.zallador.talsec.security;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SecurityConfigProvider implements SdkConfig {

    /**
     * Declared volatile so a thread that sees a non-null value on the unlocked check also sees a
     * fully constructed object.
     */
    public static volatile SecurityConfigProvider instance = null;

    /**
     * The inner providers are non-static, so their calls to `isDebug()` and `getConfig()` resolve
     * against this instance.
     */
    public final FlagSettings checkProvider = new CheckProvider();
    public final StringListSettings listProvider = new ListProvider();
    public final NumericSettings integerProvider = new IntegerProvider();
    public final SecurityConfig.AppConfig config;
    /**
     * Copied once from `config.debug` at construction, so later changes to that field are not seen
     * here.
     */
    public final boolean debugEnabled;

    /**
     * Once an instance exists, the `config` argument of any later call is ignored.
     */
    public static SecurityConfigProvider getInstance(SecurityConfig.AppConfig config) {
        if (instance == null) {
            synchronized (SecurityConfigProvider.class) {
                // Rechecked under the class lock so two racing first callers do not both construct
                // an instance.
                if (instance == null) {
                    instance = new SecurityConfigProvider(config);
                }
            }
        }

        return instance;
    }

    /**
     * Public, so instances can also be created outside `getInstance`; those are not stored in
     * `instance`.
     */
    public SecurityConfigProvider(SecurityConfig.AppConfig config) {
        this.config = config;
        this.debugEnabled = config.debug;
    }

    @Override
    public void init(String tag, String version, Context context) throws Exception {

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public NumericSettings getSettings() {
        return integerProvider;
    }

    @Override
    public LongListSettings getNumbers() {
        return null;
    }

    @Override
    public MapSettings getMaps() {
        return null;
    }

    @Override
    public StringPairSettings getPairs() {
        return null;
    }

    @Override
    public FlagSettings getFlags() {
        return checkProvider;
    }

    @Override
    public StringListSettings getStringLists() {
        return listProvider;
    }

    @Override
    public SigningInfo getSigningInfo() {
        return null;
    }

    public boolean isDebug() {
        return debugEnabled;
    }

    public SecurityConfig.AppConfig getConfig() {
        return config;
    }

    public class CheckProvider implements FlagSettings {
        @Override
        public boolean isFirst() {
            return true;
        }

        /**
         * Decodes data in place using key.
         */
        public static void decode(byte[] data, byte[] key) {
            // Same state machine as `BaseSecurityCheck.decode`, but seeded with this class and
            // using some different constants (0x22 instead of 0x1f in the round, +34 instead of
            // +31 for the low byte). The two routines cannot be assumed to give the same output
            // for the same input.
            int seed = Opaque.of(SecurityConfigProvider.CheckProvider.class, -1);
            int limit = (seed | 0x954fecc5) - ((0x14decc5 | seed) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
            short[] keyWords = null;
            int state = -1740520186;
            int index = 0;
            short sum = 0;
            short left = 0;
            short right = 0;
            int round = 0;
            while (true) {
                int offset;
                int target;
                switch (state) {
                    case -2143294076:
                        state = index < limit ? -1809249287 : 974072829;
                        continue;
                    case -2038999444:
                        {
                            int mixed = (short) ((left << ShiftMix.mix(-1985986387, 2, -1985986391, -1985986387)) + keyWords[2]) ^ left + sum;
                            short word3 = keyWords[3];
                            int shifted = -(left >>> 5);
                            int merged = shifted | word3;
                            int combined = merged - shifted * 2 + (shifted ^ word3 ^ merged);
                            int delta = -(combined - mixed - (combined | ~mixed) * 2 - 2);
                            right = (short) OuterMix.mix(right, 3, -(InnerMix.mix(right, -4, 1, delta) | delta & 2), 1);
                            left -= (short) ((right << 4) + keyWords[0]) ^ (sum | right) - (0x22 & ~right & sum) + ((0x22 | right) & sum)
                                    ^ (right >>> 5) + keyWords[1];
                            sum -= 40503;
                            round++;
                            break;
                        }
                    case -1809249287:
                        {
                            Class<SecurityConfigProvider.CheckProvider> type = SecurityConfigProvider.CheckProvider.class;
                            byte first = data[index];
                            // Low byte of `left`. It is combined with the second byte shifted into
                            // the high half on the next line.
                            int low = 255 - (first | 0xff) + (Opaque.of(type, first) + 34);
                            byte second = data[(1 & index) * 2 + (1 ^ index)];
                            left = (short) (((Opaque.of(SecurityConfigProvider.CheckProvider.class, -3) - 1954201194 ^ 0x8b85418e) & second) << 8 | low);
                            int negIndex = -index;
                            int orTwo = negIndex | 2;
                            right = (short) (data[orTwo - negIndex * 2 + (negIndex ^ 2 ^ orTwo)] & 0xff | (data[index + 3] & 0xff) << 8);
                            sum = -14624;
                            round = 0;
                            break;
                        }
                    case -1740520186:
                        keyWords = new short[4];
                        state = 766056152;
                        index = 0;
                        continue;
                    case -1489518479:
                        {
                            int low = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                            int high = (key[index * 2 + ((Opaque.of(SecurityConfigProvider.CheckProvider.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)]
                                    & 0xff) << ((Opaque.of(SecurityConfigProvider.CheckProvider.class, -1) | 0xfdfffffe) - 1040108734 ^ 0xc2013349);
                            keyWords[index] = (short) ((high ^ low) + (low & high));
                            index++;
                            offset = ((Opaque.of(SecurityConfigProvider.CheckProvider.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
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
                            // Subscript reduces to `length - index`, matching the tail step of the
                            // other `decode`.
                            data[merged - negLength * 2 + (negLength ^ negIndex ^ merged)] = (byte) (data[data.length - index] ^ key[index % 8]);
                            index--;
                            offset = StateMix.mix(2, -3, 268567684, (Opaque.of(SecurityConfigProvider.CheckProvider.class, -1) | 0x6d1bd13) & 0x468d5000);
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
                        index = data.length % 4;
                        state = 1734050766;
                        continue;
                    case 998066383:
                        index = ((Opaque.of(SecurityConfigProvider.CheckProvider.class, -1) | 0x12b95885) & 0x16208a48) - 1996488432 ^ 0x9f208b58;
                        // Same limit rule: the data length rounded down to a multiple of 4.
                        limit = data.length - data.length % 4;
                        state = -2143294076;
                        continue;
                    case 1314339506:
                        return;
                    case 1734050766:
                        state = index > 0 ? -473033593 : 1314339506;
                        continue;
                    case 1771480224:
                        data[index] = (byte) (left & 0xff);
                        data[index + 1] = (byte) (left >> 8 & 0xff);
                        data[2 + index] = (byte) (right & 0xff);
                        // High byte of `right`. The shift amount is computed at run time rather
                        // than written as a literal.
                        data[index + 3] = (byte) (right >> (Opaque.of(SecurityConfigProvider.CheckProvider.class, -3) + 2092810519 ^ 0x7cbdc0fa) & 0xff);
                        index += 4;
                        state = -2143294076;
                        continue;
                    case 2093236949:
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

        @Override
        public boolean isSecond() {
            return false;
        }

        @Override
        public String getText() {
            String text;
            // The debug flag decides which of the two byte arrays is decoded. Decoding happens on
            // every call, and the result is interned before being returned.
            if (isDebug()) {
                byte[] bytes = {};
                decode(bytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                text = new String(bytes, charset);
            } else {
                byte[] bytes = {};
                decode(bytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                text = new String(bytes, charset);
            }
            return text.intern();
        }

        @Override
        public boolean isThird() {
            return false;
        }

        @Override
        public String getLabel() {
            return null;
        }
    }

    /**
     * Serves string lists straight from the enclosing instance's config.
     */
    public class ListProvider implements StringListSettings {
        @Override
        public String[] getFirst() {
            // Returns `config.entries` itself, not a copy, so changes to the returned array are
            // shared with the config.
            return getConfig().entries;
        }

        @Override
        public String[] getSecond() {
            return null;
        }

        @Override
        public String[] getThird() {
            // Wraps the single `entry` in a new one-element array; a null entry gives an array
            // holding null.
            return new String[]{getConfig().entry};
        }
    }

    /**
     * Numeric settings. Each getter returns either a fixed value or a value chosen by the debug
     * flag, where the non-debug branch is 0 or 1.
     */
    public class IntegerProvider implements NumericSettings {
        @Override
        public Integer getCounter1() {
            return 0;
        }

        @Override
        public Integer getCounter2() {
            // Debug mode gives 1, otherwise 0; `getCounter4` follows the same rule.
            return isDebug() ? 1 : 0;
        }

        @Override
        public Integer getCounter3() {
            // Same value whether or not debug mode is on.
            return Settings.RISK_MEDIUM;
        }

        @Override
        public Integer getCounter4() {
            return isDebug() ? 1 : 0;
        }

        @Override
        public Integer getCounter5() {
            // In debug mode this returns `Settings.RISK_HIGH`; otherwise 0. `getCounter7` does the
            // same with `RISK_INTERNAL`.
            return isDebug() ? Settings.RISK_HIGH : Integer.valueOf(0);
        }

        @Override
        public Integer getCounter6() {
            return Settings.RISK_SECRET;
        }

        @Override
        public Integer getCounter7() {
            return isDebug() ? Settings.RISK_INTERNAL : Integer.valueOf(0);
        }

        @Override
        public Integer getCounter8() {
            return 0;
        }

        @Override
        public Integer getCounter9() {
            return 1;
        }

        @Override
        public Integer getCounter10() {
            return Settings.BLOCKED_BLOCK;
        }

        @Override
        public Integer getCounter11() {
            return 1;
        }

        @Override
        public Integer getCounter12() {
            return Settings.ACT_LOG;
        }

        @Override
        public Integer getCounter13() {
            // Debug mode selects an action constant; otherwise 1. `getCounter14` follows the same
            // pattern with `ACT_DISABLE`.
            return isDebug() ? Settings.ACT_REPORT : Integer.valueOf(1);
        }

        @Override
        public Integer getCounter14() {
            return isDebug() ? Settings.ACT_DISABLE : Integer.valueOf(1);
        }

        @Override
        public Integer getCounter15() {
            return 1;
        }

        @Override
        public Integer getCounter16() {
            // Debug mode selects the `INT_MILLIS` constant, otherwise 0. The next two getters do
            // the same with `INT_HOURS` and `INT_DAYS`.
            return isDebug() ? Settings.INT_MILLIS : Integer.valueOf(0);
        }

        @Override
        public Integer getCounter17() {
            return isDebug() ? Settings.INT_HOURS : Integer.valueOf(0);
        }

        @Override
        public Integer getCounter18() {
            return isDebug() ? Settings.INT_DAYS : Integer.valueOf(0);
        }
    }
}
