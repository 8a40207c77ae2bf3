/*
 * Starts and manages a set of threat detectors held by Components. Construction creates an
 * EventReporter, with this object as its Callback, and the components. It then runs every detector
 * once on the calling thread, applies the app configuration on one background thread and runs a
 * start, refresh and stop cycle on another. A single-thread scheduler repeats the task from
 * createRunnable every 180 seconds after a 180-second initial delay. The future and executor are
 * static, so scheduling from any instance replaces the previous schedule. At class load a native
 * library is loaded under a name stored as bytes and restored by decode, a keyed in-place
 * transform over whole 4-byte words followed by the leftover bytes.
 */
package com.zallador.talsec.security;

import android.content.Context;

import config.AppConfig;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SecurityMonitor implements Callback {

    static {
        // The library name is kept as encoded bytes and restored in place by decode before
        // loadLibrary; if no library of that name is packaged, loadLibrary throws
        // UnsatisfiedLinkError and the class cannot be initialised.
        byte[] libraryName = {124, 81, 51, -85, -75, -97, 123, 50};
        decode(libraryName, new byte[]{83, 90, -58, 120, 43, -28, -103, -19});
        Charset charset = StandardCharsets.UTF_8;
        System.loadLibrary(new String(libraryName, charset).intern());
    }

    /** Decodes {@code data} in place with {@code key}; the key array is modified as well. */
    public static void decode(byte[] data, byte[] key) {
        byte[] source = data;
        byte[] keyBytes = null;
        int state = -1003175592;
        int tail = 0;
        int tailIndex = 0;
        int offset = 0;
        byte[] target = null;
        while (true) {
            // The case to run is computed from the state the previous pass left, so the state
            // constants assigned in the cases are not the case labels themselves and only make
            // sense through this mixing.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int stateMasked = ~((~shifted | 0xbeb383ec | stateMix) - (shifted & 0xbeb383ec | stateMix));
            int stateKey = -1171264002 - (stateMasked & 2 | -130029571 - stateMasked);
            // Reset before dispatch so that a case which continues without assigning state still
            // moves to a fixed next case.
            state = -1216566512;
            int flag = 1;
            switch (0xbdd888e4 ^ ~stateKey + (stateKey | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negTail = 0 - tail;
                        double probe = (byte) keyBytes[IndexMix.compute(0, length & 2 | LengthMix.compute(negTail, -4, 1, length), negTail * 3, 1)];
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailIndex = tail;
                        continue;
                    }
                case -1486048729:
                    {
                        // Setup binds keyBytes to key and target to data, sets offset to 0, and
                        // branches on whether data holds at least one whole 4-byte word, since
                        // (length & ~r) - (~length & r) equals length - r with r = length % 4; an
                        // 8-byte array gives 8, a 3-byte array gives 0.
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        // Rewrites the key byte at length - tailIndex from its own value and
                        // another key byte, which is how decode ends up changing key as well as
                        // data.
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int index = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[index];
                        int otherLength = target.length;
                        byte other = keyBytes[(negIndex | otherLength) - (~negIndex & 0x45569591 & otherLength) + ((0x45569591 | negIndex) & otherLength)];
                        keyBytes[index] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // The three index expressions reduce to offset + 3, offset + 2 and offset
                        // + 1 while offset is a multiple of 4, so offset 4 gives 7, 6 and 5; key
                        // reads use the same positions, so a key shorter than the whole-word part
                        // of data throws ArrayIndexOutOfBoundsException.
                        int byte3Index = offset - 1 - (offset | 0xfffffffc);
                        byte keyHigh = (byte) keyBytes[byte3Index];
                        int keyMix3 = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int afterTwo = offset + 2;
                        int byte2Index = afterTwo - (offset & 2);
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        int keyMix2 = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ByteMix.compute(keyMix2, keyMix3, 1, -1 - keyMix2 | -1 - keyMix3);
                        int byte1Index = afterTwo + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyMix1 = keyByte1 * (~keyByte1 & 0x100);
                        int keyPartial = keyMix1 - 1 - (~keyUpper | keyMix1);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyPartial | 0xd2faa664)) - (keyPartial & 0xd2faa664 | keyByte0));
                        byte dataHigh = (byte) target[byte3Index];
                        int dataMix3 = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                        int dataByte2 = target[byte2Index] & 0xff;
                        int dataMix2 = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = target[byte1Index] & 0xff;
                        int dataMix1 = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        double probe = keyWord;
                        int shiftedKey = keyWord << ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) >>> 31);
                        int dataUpper = -659933419 - (1983400305 - dataMix3 | dataMix3 & 2);
                        int dataPartial = (dataUpper ^ ~dataMix2) + (dataUpper | dataMix2) * 2 + 1;
                        int dataLow = (dataPartial ^ dataByte0) + (dataPartial & dataByte0) * 2;
                        int dataWord = (dataLow | dataMix1) - (0x8249843b & ~dataMix1 & dataLow) + ((dataMix1 | 0x8249843b) & dataLow);
                        // The key word and data word are combined into one word, and its bytes are
                        // written back low byte first at offset through offset + 3.
                        int word = WordMix.compute(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        target[offset] = (byte) word;
                        target[byte1Index] = (byte) (word >>> 8);
                        target[byte2Index] = (byte) (word >>> 16);
                        target[byte3Index] = (byte) (word >>> 24);
                        // Advances offset by 4: with bit 2 clear the xor adds 4 and the and-term
                        // is 0; with it set the xor subtracts 4 and the and-term adds 8, so 4
                        // becomes 0 + 8 = 8.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long current = offset;
                        // limit is length - length % 4, the end of the whole-word part; a 10-byte
                        // array is processed as words at offsets 0 and 4, and the word phase ends
                        // with offset at 8.
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // The leftover byte count after the last whole word, from 0 to 3.
                        tail = target.length % 4;
                        long current = tail;
                        long one = 1;
                        int below = (current < one ? -1 : current == one ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // The only way out of the loop.
                    return;
                case 1879000533:
                    {
                        // Every index here reduces to length - tailIndex, and the stored value
                        // reduces to the data byte xor the key byte at that position. tail then
                        // becomes tailIndex - 1, and the step compares tailIndex with 2; for a
                        // 10-byte array, tailIndex 2 touches byte 8 and tailIndex 1 touches byte
                        // 9.
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int index = 0 - negIndex;
                        int combined = index | length;
                        int targetLength = target.length;
                        byte current = target[(index ^ targetLength) - (~targetLength & index) * 2];
                        int otherLength = target.length;
                        byte keyByte = keyBytes[(negIndex | otherLength) * 2 - (otherLength ^ negIndex)];
                        target[combined - index * 2 + (length ^ index ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        tail = ~tailIndex + tailIndex * 2;
                        long position = tailIndex;
                        long two = 2;
                        int below = (position < two ? -1 : position == two ? 0 : 1) >>> 31 & 1;
                        if (below == 0) {
                            state = 935800592;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    state = 935800592;
                    continue;
            }
            // Every case that breaks instead of continuing leads to this same next state.
            state = -1058029970;
        }
    }

    /**
     * Passed to scheduleWithFixedDelay, so it is measured from the end of one run to the start of
     * the next, not between start times.
     */
    public static final int INTERVAL_SECONDS = 180;
    public static final int INITIAL_DELAY_SECONDS = 180;
    public final EventReporter eventReporter;

    /**
     * Static, so it belongs to whichever instance last called scheduleChecks, and cancelScheduled
     * on any instance stops it.
     */
    public static ScheduledFuture<?> scheduledFuture;

    /** Executor that runs the stored future; shared like the future itself. */
    private static ScheduledExecutorService scheduledWorker;

    public final Components components;

    public SecurityMonitor(final Context context, final ContextInfo info, final String token, final AppContext appContext,
                           final SdkConfig sdkConfig, final AppConfig appConfig) {
        // This object is the reporter's Callback, and its process always returns null.
        this.eventReporter = new EventReporter(appContext, new Handler2(new ContextHolder(context), null), token, sdkConfig, this);
        ProviderInfo providerInfo = new ProviderInfo(context, sdkConfig.getSettings(), null);
        this.components = new Components(context, info, this.eventReporter, appContext, sdkConfig, providerInfo);

        // Run basic checks
        checkThreats(context);

        // Configuration is applied on its own thread, so the scheduled checks and the asynchronous
        // refresh below can start before configure finishes.
        startConfigure(context, appConfig);

        // Start regular checks
        scheduleChecks(context);
        // The first scheduled run comes only after 180 seconds, so this thread gives the immediate
        // start, refresh and stop cycle.
        startAsync(context);
    }

    public final void shutdown(final Context context) {
        // Each non-null detector is checked and then updated with the context before the core and
        // the reporter are released; the periodic schedule is left running until cancelScheduled
        // is called.
        for (final ThreatDetector threatDetector : this.components.getDetectors()) {
            if (threatDetector != null) {
                threatDetector.isSafe();
                threatDetector.update(context);
            }
        }

        this.components.core.release(context);
        this.eventReporter.release(context);
    }

    public final void scheduleChecks(final Context context) {
        // Cancelling first keeps a single schedule: without it a second call would leave the old
        // executor and its task running beside the new ones.
        cancelScheduled();
        // A single thread with a fixed delay means a slow run pushes the next one back instead of
        // overlapping it.
        final ScheduledExecutorService worker = Executors.newScheduledThreadPool(1);
        scheduledWorker = worker;
        final Runnable runnableTask = this.createRunnable(context);
        scheduledFuture = worker.scheduleWithFixedDelay(runnableTask, INITIAL_DELAY_SECONDS, INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    public final void startAsync(final Context context) {
        new Thread(() -> {
            // stopAction runs only if refresh returns normally; an exception ends the thread after
            // startAction without it.
            this.components.startAction.execute();
            this.components.refresh(context);
            this.components.stopAction.execute();

        }).start();
    }

    @Override
    public String process(final String token) {
        return null;
    }

    public void stopWork() {
        this.components.stopAction.execute();
    }

    public void cancelScheduled() {
        if (scheduledFuture != null) {
            // Passing true interrupts a run that is in progress.
            scheduledFuture.cancel(true);
        }
        if (scheduledWorker != null) {
            // shutdown lets a running task finish, and nulling the field makes a later call skip
            // it; scheduledFuture keeps its reference, and cancelling an already cancelled future
            // again has no effect.
            scheduledWorker.shutdown();
            scheduledWorker = null;
        }
    }

    public void startWork() {
        this.components.startAction.execute();
    }

    public final Runnable createRunnable(Context context) {
        final Components components = this.components;
        // The runnable captures these components and this context, so every scheduled run works on
        // the state of this instance.
        return new StartupRunnable(components, context);
    }

    /** Runs the check of every threat detector. */
    public final void checkThreats(final Context context) {
        // Runs on the calling thread; from the constructor this happens before the configuration
        // thread is started, so these checks run before applyConfig.
        for (final ThreatDetector threatDetector : this.components.getDetectors()) {
            if (threatDetector != null) {
               threatDetector.isSafe();
            }
        }
    }

    public final void startConfigure(final Context context, final AppConfig appConfig) {
        new Thread(() -> configure(context, appConfig)).start();
    }

    public final void configure(final Context context, final AppConfig appConfig) {
        // The allowlist is initialised before the config is applied, and the package scan runs
        // last; if packageScanner is null, no scan happens.
        PackageAllowlist.INSTANCE.init(context);

        ConfigData configData = ConfigData.factory.create(appConfig);
        this.components.applyConfig(configData, null);
        PackageScanner packageManager = this.components.packageScanner;
        if (packageManager != null) {
            packageManager.scan(context);
        }
    }
}
