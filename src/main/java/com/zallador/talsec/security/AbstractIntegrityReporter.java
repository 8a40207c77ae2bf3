/*
 * Holds decoded label strings for an integrity check and reports scan results under them through
 * the inherited BaseCheck hooks. Each label is decoded from an encrypted byte array and key by the
 * private decrypt routine and then interned. The static decodedString is decoded once, and
 * reportResult decodes its labels again on every call. reportResult always reports the check, and
 * records or stores extra values only when the ScanResult asks for them, keying both by the
 * integrity check id from the injected AppSettings. The check reports itself as disabled and asks
 * for no trace.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

public abstract class AbstractIntegrityReporter extends BaseCheck {
    /**
     * Decoded and interned once when the class is initialised, before any instance exists.
     */
    public static final String decodedString;
    /**
     * Supplies the check ids and the store used by reportResult; set once by the constructor.
     */
    public final AppSettings dependencies;

    static {
        byte[] nameBytes = {};
        byte[] nameKey = {};
        // decrypt rewrites nameBytes in place, so the String must be built after the call, not
        // before.
        decrypt(nameBytes, nameKey);
        decodedString = new String(nameBytes, StandardCharsets.UTF_8).intern();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    // Decodes data in place with key in 4-byte blocks (TEA-like rounds), then XORs the trailing bytes;
    // the control flow is flattened into a state machine.
    private static void decrypt(byte[] data, byte[] key) {
        // base is -1 minus the length of this class's fully qualified name. Later constants fold
        // it in, so renaming or moving the class changes the values they produce.
        int base = ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -1);
        int limit = (base | 0x954fecc5) - ((0x14decc5 | base) ^ 0x9402a001) + 537399298 ^ 0xb40ab003;
        // keyWords holds four 16-bit words built from pairs of key bytes. first and second hold
        // the two halves of the current 4-byte block, sum is the round constant and round counts
        // rounds within a block.
        short[] keyWords = null;
        int state = -1740520186;
        int index = 0;
        short sum = 0;
        short first = 0;
        short second = 0;
        int round = 0;
        while (true) {
            int stateMask;
            int stateKey;
            switch (state) {
                case -2143294076:
                    // Loops over whole 4-byte blocks only; once index reaches the aligned length,
                    // the trailing bytes are handled separately.
                    state = index < limit ? -1809249287 : 974072829;
                    continue;
                case -2038999444:
                    {
                        // One round updates second from first and keyWords[2] and [3], then
                        // updates first from the new second and keyWords[0] and [1]. This is the
                        // reverse of the order an encrypting round would use.
                        int leftTerm = (short) ((first << ShiftMath.apply(-1985986387, 2, -1985986391, -1985986387)) + keyWords[2]) ^ first + sum;
                        short keyWord3 = keyWords[3];
                        int negShift = -(first >>> 5);
                        int orTerm = negShift | keyWord3;
                        int rightTerm = orTerm - negShift * 2 + (negShift ^ keyWord3 ^ orTerm);
                        int delta = -(rightTerm - leftTerm - (rightTerm | ~leftTerm) * 2 - 2);
                        second = (short) DifferenceMath.apply(second, 3, -(BlendMath.apply(second, -4, 1, delta) | delta & 2), 1);
                        first -= (short) ((second << 4) + keyWords[0]) ^ (sum | second) - (0x1f & ~second & sum) + ((0x1f | second) & sum)
                                ^ (second >>> 5) + keyWords[1];
                        // sum starts at -14624 for each block and drops by 40503 per round as a
                        // short. After 32 rounds the total drop is 1296096, so -14624 - 1296096 =
                        // -1310720, which is -20 × 65536 and wraps to 0.
                        sum -= 40503;
                        round++;
                        break;
                    }
                case -1809249287:
                    {
                        Class<AbstractIntegrityReporter> owner = AbstractIntegrityReporter.class;
                        byte b = data[index];
                        // Loads the block little-endian, first from the bytes at index and index +
                        // 1 and second from index + 2 and index + 3. This matches the order in
                        // which the store step writes them back.
                        first = (short) (255 - (b | 0xff) + (ClassNameUtils.subtractClassNameLength(owner, b) + 31) | (data[(1 & index) * 2 + (1 ^ index)]
                                & (ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -27) - 1954201173 ^ 0x8b85418e)) << 8);
                        int negIndex = -index;
                        int orTerm = negIndex | 2;
                        second = (short) (data[orTerm - negIndex * 2 + (negIndex ^ 2 ^ orTerm)] & 0xff | (data[index + 3] & 0xff) << 8);
                        // sum and round are reset per block, so every block gets the same 32-round
                        // schedule whatever its position.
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
                        // For index 0 to 3 this index evaluates to 0, 2, 4 and 6, so each key word
                        // takes its low byte from key[2 * index] and its high byte from a second
                        // key byte.
                        int low = key[(~index & 2) * (~2 & index) + (2 & index) * (2 | index)] & 0xff;
                        int high = (key[index * 2 + ((ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -1) | 0xfff7dfff) - -67642971 ^ 0x408265b)] & 0xff)
                                << ((ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -1) | 0xfdfffffe) - 1040108733 ^ 0xc2013349);
                        keyWords[index] = (short) ((high ^ low) + (low & high));
                        index++;
                        stateMask = ((ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -1) | 0xf60b90ce) & 0x4505ac40) - 2004872944;
                        stateKey = -533943416;
                        state = stateKey ^ stateMask;
                        continue;
                    }
                case -473033593:
                    {
                        int length = data.length;
                        int negIndex = -index;
                        int negLength = -length;
                        int orTerm = negLength | negIndex;
                        // Tail bytes beyond the last full block are XORed with a key byte chosen
                        // by index % 8, as index counts down from data.length % 4 to 1.
                        data[orTerm - negLength * 2 + (negLength ^ negIndex ^ orTerm)] = (byte) (data[data.length - index] ^ key[index % 8]);
                        index--;
                        stateMask = StateMath.apply(2, -3, 268567684, (ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -1) | 0x6d1bd13) & 0x468d5000);
                        stateKey = 836032333;
                        state = stateKey ^ stateMask;
                        continue;
                    }
                case 766056152:
                    if (index < 4) {
                        stateMask = TransitionMath.apply(1913346235, 2, -1913346236, 1);
                        stateKey = -717449014;
                        state = stateKey ^ stateMask;
                        continue;
                    }
                    state = 998066383;
                    continue;
                case 974072829:
                    // For a length of 10, the blocks cover bytes 0 to 7 and index becomes 2, so
                    // the two remaining bytes go through the XOR tail.
                    index = data.length % 4;
                    state = 1734050766;
                    continue;
                case 998066383:
                    index = ((ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -1) | 0x12b95885) & 0x16208a48) - 1996488424 ^ 0x9f208b58;
                    // limit is the largest multiple of four not above the length, e.g. 10 - 2 = 8.
                    limit = data.length - data.length % 4;
                    state = -2143294076;
                    continue;
                case 1314339506:
                    return;
                case 1734050766:
                    state = index > 0 ? -473033593 : 1314339506;
                    continue;
                case 1771480224:
                    // Writes the decoded block back over the same four bytes, so decrypt works in
                    // place and returns nothing.
                    data[index] = (byte) (first & 0xff);
                    data[index + 1] = (byte) (first >> 8 & 0xff);
                    data[2 + index] = (byte) (second & 0xff);
                    data[index + 3] = (byte) (second >> (ClassNameUtils.subtractClassNameLength(AbstractIntegrityReporter.class, -4) + 2092810517 ^ 0x7cbdc0fa) & 0xff);
                    index += 4;
                    state = -2143294076;
                    continue;
                case 2093236949:
                    // Each block runs exactly 32 rounds before its halves are stored.
                    state = round < 32 ? -2038999444 : 1771480224;
                    continue;
                default:
                    stateMask = DifferenceMath.apply(45165696, 3, -BlendMath.apply(45165696, -4, 1, -1811807712), 1);
                    stateKey = -361272203;
                    state = stateKey ^ stateMask;
                    continue;
            }
            // Both cases that break rather than continue land here, so after loading a block or
            // finishing a round, control goes to the round check.
            state = 2093236949;
        }
    }

    public AbstractIntegrityReporter(EventReporter eventReporter, AppSettings dependencies) {
        super(eventReporter);
        this.dependencies = dependencies;
    }

    public void reportResult(ScanResult scanResult) {
        this.dependencies.getCheckIds().getIntegrityCheckId();
        byte[] nameBytes = {};
        byte[] nameKey = {};
        decrypt(nameBytes, nameKey);
        // The check name is decoded and reported for every result, whatever the record and store
        // flags say.
        reportCheck(new String(nameBytes, StandardCharsets.UTF_8).intern(), scanResult);
        if (scanResult.shouldRecord()) {
            byte[] recordBytes = {};
            byte[] recordKey = {};
            decrypt(recordBytes, recordKey);
            // The recorded value is paired with the integrity check id read from the same
            // AppSettings.
            recordValue(new String(recordBytes, StandardCharsets.UTF_8).intern(), this.dependencies.getCheckIds().getIntegrityCheckId());
        }
        if (scanResult.shouldStore()) {
            AppSettings appSettings = this.dependencies;
            Integer checkId = appSettings.getCheckIds().getIntegrityCheckId();
            byte[] storeBytes = {};
            byte[] storeKey = {};
            decrypt(storeBytes, storeKey);
            // The decoded value is stored under the integrity check id, through AppSettings itself
            // rather than the BaseCheck hooks.
            appSettings.store(checkId, new String(storeBytes, StandardCharsets.UTF_8).intern());
        }
    }

    @Override
    public boolean shouldReportTrace() {
        return false;
    }
}
