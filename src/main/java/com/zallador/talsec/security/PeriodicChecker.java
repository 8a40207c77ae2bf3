/*
 * Runs a liveness check every ten seconds and reacts to incoming messages, turning both into
 * ScanResult values that are then reported. start2 schedules flushPending after fifteen seconds
 * and then with a fixed ten-second delay, while onMessage hands each non-null message to a new
 * thread that runs dispatchMessage. Both paths lock the same instance, so only one check and its
 * reporting run at a time, and both end in handleResult, which reports the result, adds a value
 * report when it is flagged, then completes it. onStart refreshes lastActivityMillis, the
 * timestamp that currentStatus measures the window against.
 */
package com.zallador.talsec.security;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PeriodicChecker extends BaseCheck implements Handler2.Listener {
    /**
     * Decoded once, at class initialization, by the in-place transform below.
     */
    public static final String stateKey;
    public static final String valueKey;
    static {
        byte[] encoded = {};
        transformBytes(encoded, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        stateKey = new String(encoded, charset).intern();
        byte[] encodedValue = {18, 23};
        transformBytes(encodedValue, new byte[]{});
        valueKey = new String(encodedValue, charset).intern();
    }

    // Decodes the data bytes in place using the key bytes.
    public static void transformBytes(byte[] data, byte[] key) {
        byte[] keyBuf = null;
        int index = 0;
        int nextIndex = 0;
        int state = -1850458006;
        byte[] dataBuf = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            // shifted - 1 - (~y | shifted) reduces to shifted | y, and y is state << 24, so mixed
            // is state rotated right by eight bits.
            int mixed = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            // ~s + (s | 1) * 2 is s ^ 1, so the switch key is selector ^ 1 ^ 0xaebb822b.
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                case -1940167324:
                    {
                        byte current = keyBuf[index];
                        int negated = (byte) 0 - current;
                        // (x & ~y) - (~x & y) is x - y, so with y = -x the key byte is doubled and
                        // truncated to eight bits.
                        keyBuf[index] = (byte) ((byte) (current & ~negated) - (byte) (~current & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double value = keyBuf[nextIndex];
                        // Comparisons with NaN are false, so the ternary is 1, flag stays 1 and
                        // control goes to state 614229416.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        index = nextIndex;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // Empty data clears flag, while non-empty data goes to state 1985663266 with
                    // nextIndex reset to zero.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    dataBuf = data;
                    keyBuf = key;
                    nextIndex = 0;
                    continue;
                case 1733787683:
                    {
                        byte dataByte = dataBuf[index];
                        byte keyByte = keyBuf[index];
                        // (k + d) - 2 * (k & d) is k ^ d, so each data byte is XORed with the key
                        // byte at the same index; key must be at least as long as data.
                        dataBuf[index] = (byte) ((byte) (keyByte + dataByte) - (byte) (2 * (byte) (keyByte & dataByte)));
                        // Adds one by the same sum identity, and the step repeats while nextIndex
                        // is below data.length.
                        nextIndex = (index ^ 1) + (index & 1) * 2;
                        long lhs = nextIndex;
                        long rhs = dataBuf.length;
                        if (((lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }

    public final AppSettings config;
    /**
     * Set at construction, so the first check measures from creation until onStart refreshes it.
     */
    public long lastActivityMillis = System.currentTimeMillis();
    public static final int PERIOD_SECONDS = 10;
    public static final int INITIAL_DELAY_SECONDS = 15;

    public ScheduledExecutorService scheduler;
    public ScheduledFuture<?> scheduledTask;

    public PeriodicChecker(EventReporter eventReporter, AppSettings config) {
        super(eventReporter);
        this.config = config;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void initialize(Context context) { }

    @Override
    public void onStart() {
        lastActivityMillis = System.currentTimeMillis();
    }

    @Override
    public void onMessage(String message) {
        if (message == null)
            return;

        // Each message gets its own thread, so onMessage returns at once, and messages that arrive
        // together race for the instance lock in no fixed order.
        new Thread(() -> dispatchMessage(message)).start();
    }

    public final void dispatchMessage(String message) {
        synchronized (PeriodicChecker.this) {
            // Whenever runCheck calls it, the lambda reports the message as detail and yields a
            // ScanResult whose first flag is false.
            final ScanResult result = runCheck(() -> failedResult(message));
            handleResult(result);
        }
    }

    public final void flushPending() {
        synchronized (PeriodicChecker.this) {
            final ScanResult result = runCheck(() -> currentStatus());
            handleResult(result);
        }
    }

    public final void handleResult(ScanResult result) {
        byte[] encodedState = {};
        transformBytes(encodedState, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        reportResult(new String(encodedState, charset).intern(), result);
        // A flagged result also reports the decoded key with the value 0.
        if (result.isFlagged()) {
            byte[] encodedValue = {};
            transformBytes(encodedValue, new byte[]{});
            String key = new String(encodedValue, charset).intern();
            config.getValues();
            reportValue(key, 0);
        }

        // complete runs after reporting, still under the caller's lock.
        result.complete();
    }

    public final boolean isWithinWindow() {
        final long last = lastActivityMillis;
        final long now = System.currentTimeMillis();
        // A clock that moved backwards counts as within the window; the two strings decoded here
        // are discarded.
        if (last > now) {
            byte[] encodedTag = {102, 123};
            transformBytes(encodedTag, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(encodedTag, charset).intern();
            byte[] encodedMessage = {};
            transformBytes(encodedMessage, new byte[]{});
            new String(encodedMessage, charset).intern();
            return true;
        }

        // Example: last 1000 and now 12001 give 11001 ms, above the 10000 ms limit, so a detail is
        // reported and false returned; exactly 10000 ms still passes.
        if (now - last > PERIOD_SECONDS * 1000L) {
            byte[] encodedKey = {};
            transformBytes(encodedKey, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            String key = new String(encodedKey, charset).intern();
            byte[] encodedDetail = {};
            transformBytes(encodedDetail, new byte[]{});
            reportDetail(key, new String(encodedDetail, charset).intern());
            return false;
        }

        return true;
    }

    public final ScanResult failedResult(String payload) {
        byte[] encodedKey = {};
        transformBytes(encodedKey, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        reportDetail(new String(encodedKey, charset).intern(), payload);
        return new ScanResult(false, true, true);
    }

    /**
     * ok comes from the activity window, and the other two constructor flags are true, as in
     * failedResult.
     */
    public final ScanResult currentStatus() {
        final boolean ok = isWithinWindow();
        return new ScanResult(ok, true, true);
    }

    /**
     * A new executor is created on each call, so stop must run before a second start2, or the
     * earlier task can no longer be cancelled through these fields.
     */
    public void start2() {
        scheduler = Executors.newScheduledThreadPool(1);
        scheduledTask = scheduler.scheduleWithFixedDelay(() -> flushPending(),
                INITIAL_DELAY_SECONDS,
                PERIOD_SECONDS,
                TimeUnit.SECONDS);
    }

    public void stop() {
        // Both null checks make stop a no-op before start2; cancel(true) interrupts a check
        // already running, and shutdown then lets the executor's thread end.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }
}
