/*
 * Turns security findings into report objects and delivers them through a native sender, either at
 * once or through a first-in first-out queue. EventReporter builds ReportEvent and SessionEvent
 * objects from the shared AppContext, the listener and the current app config, then hands them to
 * its ReportQueue. The queue keeps reports in a list guarded by its own monitor, and a single
 * background thread drains it one second after construction and every five seconds after that.
 * Each drained or immediate report is serialized to JSON and, when the decoded comparison in
 * sendReport allows it, goes to callNative with a redirection URL and the token, after every
 * string field is masked.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.util.Base64;

import com.zallador.talsec_security.security.Natives;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class EventReporter {
    public final AppContext appContext;
    public final Handler2 listener;
    public final ReportQueue queue;
    /**
     * True whenever a nonce was given to the constructor; it is passed into every event this class
     * creates.
     */
    public final boolean debug;
    public final SdkConfig logger;

    public EventReporter(AppContext aContext, Handler2 fListener, String nonce, SdkConfig gSettings, Callback callback) {
        appContext = aContext;
        debug = nonce != null;
        listener = fListener;
        logger = gSettings;
        // The nonce also becomes the queue's token, which callNative sends with every report.
        queue = new ReportQueue(gSettings, nonce, callback);
    }

    public AppConfig2 getSettings() {
        return appContext.getAppConfig();
    }

    /**
     * Reads the flag settings from the config but ignores them; the answer is false on every call.
     */
    public boolean isDebug() {
        logger.getNumbers();
        return false;
    }

    /**
     * Bypasses the queue: the report is serialized and sent on the caller's thread, and nothing is
     * retried if serialization fails.
     */
    public void sendReport(String report, List<JsonCallback> disableCallback, List<JsonCallback> killCallback) {
        final ReportEvent reportEvent = new ReportEvent(appContext, listener, report, disableCallback, killCallback, appContext.getAppConfig(), null, debug);
        sendNow(reportEvent);
    }

    /**
     * Builds the same event as sendReport, but delivery waits for the next five-second flush on
     * the queue's scheduler thread.
     */
    public void queueReport(String report, List<JsonCallback> disableCallback, List<JsonCallback> killCallback) {
        final ReportEvent reportEvent = new ReportEvent(appContext, listener, report, disableCallback, killCallback, appContext.getAppConfig(), null, debug);
        queue.offer(reportEvent);
    }

    public void initialize(Context context) {
        Set<String> installedApps = null;
        // isDebug always answers false, so installedApps stays null and the session event is built
        // without a package list.
        if (isDebug()) {
            installedApps = SessionEvent.collectPackages(context);
        }

        // The session event is queued, not sent, so it goes out behind any reports already
        // pending.
        final SessionEvent sessionEvent = new SessionEvent(appContext, listener, appContext.getAppConfig(), installedApps, null, debug);
        queue.offer(sessionEvent);
    }

    public final void sendNow(Report report) {
        queue.sendReport(report);
    }

    public final void enqueue(Report report) {
        queue.offer(report);
    }

    /**
     * offer and poll share this object's monitor, so producer threads and the scheduler thread
     * never change the LinkedList at the same time.
     */
    public static class ReportQueue {
        static {
            // Runs once, when the class is first initialized, so the native library is loaded
            // before any queue exists; its name is produced by decoding the byte array in place.
            byte[] libraryName = {};
            transformBytes(libraryName, new byte[]{});
            System.loadLibrary(new String(libraryName, StandardCharsets.UTF_8).intern());
        }

        public final LinkedList<Report> pending;
        public final String token;
        public final SdkConfig logger;
        public final Callback callback;

        public ReportQueue(SdkConfig gSettings, String nonce, Callback callback) {
            this.pending = new LinkedList<Report>();

            this.token = nonce;
            this.callback = callback;
            this.logger = gSettings;

            // Each queue starts its own scheduler thread; flushAll first runs one second after
            // construction and then every five seconds.
            final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(this::flushAll,
                    1,
                    5,
                    TimeUnit.SECONDS);
        }

        /**
         * The input is not Base64-decoded: its UTF-8 bytes are hashed, and the method returns null
         * on every path, whatever the digest.
         */
        public final String validateInput(String base64Input) {
            final byte[] decoded = base64Input.getBytes(StandardCharsets.UTF_8);
            final String unnecessary = hashBase64(decoded);

            if (unnecessary == null) return null;

            return null;
        }

        /**
         * Returns the digest of data as Base64 with no line breaks, and the algorithm name is
         * decoded at call time. Null data, or any exception from the lookup or the digest, yields
         * null.
         */
        public final String hashBase64(byte[] data) {
            String result;

            if (data == null) {
                result = null;
            } else {
                try {
                    byte[] algorithm = {};
                    transformBytes(algorithm, new byte[]{});
                    MessageDigest md = MessageDigest.getInstance(new String(algorithm, StandardCharsets.UTF_8).intern());
                    byte[] digest = md.digest(data);
                    result = Base64.encodeToString(digest, Base64.NO_WRAP);
                } catch (Exception e) {
                    // Both strings built here are discarded, so the only effect of the failure
                    // path is the null result.
                    byte[] tag = {};
                    transformBytes(tag, new byte[]{});
                    new String(tag, StandardCharsets.UTF_8).intern();

                    byte[] message = {};
                    transformBytes(message, new byte[]{});
                    new String(message, StandardCharsets.UTF_8).intern();
                    result = null;
                }
            }
            return result;
        }

        public final void flushAll() {
            // The emptiness check runs outside the lock, so the list may empty before poll runs;
            // poll then returns null, which the null check skips.
            while (!pending.isEmpty()) {
                Report next = poll();
                if (next != null) {
                    sendReport(next);
                }
            }
        }

        /**
         * Removes the head, so the oldest report is delivered first; an empty list gives null
         * rather than an exception.
         */
        public final synchronized Report poll() {
            if (pending.isEmpty()) {
                return null;
            }
            return pending.remove(0);
        }

        public void sendReport(Report report) {
            // A JSONException from toJson is swallowed, and that report is lost, because flushAll
            // has already removed it from the list.
            try {
                final FlagSettings flags = logger.getNumbers();
                final String payload = report.toJson().toString();
                byte[] first = {};
                transformBytes(first, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                String expected = new String(first, charset).intern();
                byte[] second = {};
                transformBytes(second, new byte[]{});
                // The report is passed on only when the two decoded strings differ; otherwise a
                // third string is decoded and nothing is sent.
                if (!expected.equals(new String(second, charset).intern())) {
                    final String redirectionUrl = flags.getRedirectionUrl();
                    // The two extra fields are null here, so encodeField turns each one into its
                    // five-zero-byte placeholder.
                    callNative(payload, redirectionUrl, null, null, token, report.getType());
                    return;
                }
                byte[] skipped = {};
                transformBytes(skipped, new byte[]{});
                new String(skipped, charset).intern();
            } catch (JSONException ignored) {
            }
        }

        public static void callNative(String payload, String url, String extra1, String extra2, String token, String tag) {
            // Seed and mask are each a random byte drawn from separate Random instances; the same
            // pair encodes all six fields and is passed along with them.
            byte seed = (byte) new Random().nextInt(256);
            byte mask = (byte) new Random().nextInt(256);
            byte[] encodedUrl = encodeField(url, seed, mask);
            byte[] encodedExtra1 = encodeField(extra1, seed, mask);
            byte[] encodedExtra2 = encodeField(extra2, seed, mask);
            byte[] encodedPayload = encodeField(payload, seed, mask);
            byte[] encodedToken = encodeField(token, seed, mask);
            byte[] encodedTag = encodeField(tag, seed, mask);
            Natives.a.d(encodedUrl, encodedExtra1, encodedExtra2, encodedPayload, encodedToken, encodedTag, seed, mask);
        }

        // Decodes the data bytes in place using the key bytes.
        public static void transformBytes(byte[] data, byte[] key) {
            byte[] dataAlias = data;
            byte[] keyBuf = null;
            int index = 0;
            int pos = 0;
            int rest = 0;
            // The loop is a state machine: each pass derives a switch key from state, and the
            // chosen case sets state for the next pass; only one case returns.
            int state = 1516727821;
            byte[] dataBuf = null;
            while (true) {
                // For any int both products reduce to state << 24: if bit 24 is set the first term
                // is 2^24 * state and the second is zero, otherwise the reverse.
                int stateMask = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
                int shifted = state >>> 8;
                int mixed = BlendMath.compute(0x26cc2060 & ~stateMask & shifted, shifted, stateMask, (stateMask | 0x26cc2060) & shifted);
                // (a ^ C) + (a & C) * 2 equals a + C, so selector is mixed + 0x264c5215 with int
                // wrap-around.
                int selector = (mixed ^ 0x264c5215) + (mixed & 0x264c5215) * 2;
                state = -365117735;
                int flag = 1;
                // ~s + (s | 1) * 2 equals s ^ 1 (s - 1 for odd s, s + 1 for even s), so the switch
                // key is selector ^ 1 ^ 0x3962f1ef.
                switch (~selector + (selector | 1) * 2 ^ 0x3962f1ef) {
                    case -1896910703:
                        {
                            int length = dataBuf.length;
                            int negIndex = 0 - index;
                            // (a ^ b) + (a & b) * 2 is a + b, so target is dataBuf.length - index.
                            int target = (length ^ negIndex) + (length & negIndex) * 2;
                            byte current = keyBuf[target];
                            int lengthAgain = dataBuf.length;
                            int posIndex = 0 - negIndex;
                            int combined = posIndex | lengthAgain;
                            byte other = keyBuf[OffsetMath.compute(posIndex, 2, combined, lengthAgain ^ posIndex ^ combined)];
                            // 2 * (x | y) - (x ^ y) is x + y, so the key byte at target gains the
                            // other byte, truncated to eight bits.
                            keyBuf[target] = (byte) ((byte) (2 * (byte) (other | current)) - (byte) (other ^ current));
                            state = -746753280;
                            continue;
                        }
                    case -1725904394:
                        {
                            rest = dataBuf.length % 4;
                            long lhs = rest;
                            long rhs = 1;
                            // This compare-then-shift idiom gives 1 only when lhs < rhs, since
                            // only -1 has its sign bit set; here that means rest is zero.
                            if (((lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1) != 0) {
                                state = -458924450;
                                continue;
                            }
                            break;
                        }
                    case -1399959314:
                        {
                            int high = BlendMath.compute(0xb82b9fa4 & pos, pos, 3, 0xb82b9fa7 & pos);
                            byte keyHigh = keyBuf[high];
                            int keyHighMask = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                            int before = pos - 1;
                            // With pos a multiple of four, pos | 0xfffffffd is -3, so second is
                            // pos + 2; the same step at third gives pos + 1.
                            int second = before - (pos | 0xfffffffd);
                            int keySecond = keyBuf[second] & 0xff;
                            // keySecond lies in 0 to 255, so bit 16 of its complement is set and
                            // the product is keySecond << 16; keyThird likewise becomes keyThird
                            // << 8, and keyHighMask is keyHigh << 24 by the identity used for
                            // stateMask.
                            int keySecondShifted = keySecond * (~keySecond & 0x10000);
                            int keyPartial = CombineMath.compute(keySecondShifted, keyHighMask, 1, -1 - keySecondShifted | -1 - keyHighMask);
                            int third = before - (pos | 0xfffffffe);
                            int keyThird = keyBuf[third] & 0xff;
                            int keyThirdShifted = keyThird * (~keyThird & 0x100);
                            int keyPartial2 = keyThirdShifted - 1 - (~keyPartial | keyThirdShifted);
                            int keyLow = keyBuf[pos] & 0xff;
                            int keyWord = CombineMath.compute(keyPartial2, keyLow, 1, -1 - keyPartial2 | -1 - keyLow);
                            byte dataHigh = dataBuf[high];
                            int dataHighMask = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (dataHigh & 0xfeffffff) * (~dataHigh & 0x1000000);
                            int dataSecond = dataBuf[second] & 0xff;
                            int dataPartial = (dataSecond * (~dataSecond & 0x10000) & ~dataHighMask) + dataHighMask;
                            int dataThird = dataBuf[third] & 0xff;
                            int dataThirdShifted = dataThird * (~dataThird & 0x100);
                            int dataPartial2 = ~((~dataThirdShifted | 0x3652d953 | dataPartial) - (0x3652d953 & dataThirdShifted | dataPartial));
                            int dataLow = dataBuf[pos] & 0xff;
                            int dataWord = ~((~dataPartial2 | 0x557285b4 | dataLow) - (0x557285b4 & dataPartial2 | dataLow));
                            double value = keyWord;
                            // Every comparison with NaN is false, so the ternary yields 1, 1 >>>
                            // 31 is 0, and keyShifted equals keyWord.
                            int keyShifted = keyWord << ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) >>> 31);
                            int keyAdjusted = -1254002618 - (keyShifted & 2 | -1672003491 - keyShifted);
                            // a + b - (a & b) * 2 is a ^ b, so the data word is XORed with the
                            // adjusted key word and written back with its least significant byte
                            // at pos.
                            int result = keyAdjusted + dataWord - (keyAdjusted & dataWord) * 2;
                            dataBuf[pos] = (byte) result;
                            dataBuf[third] = (byte) (result >>> 8);
                            dataBuf[second] = (byte) (result >>> 16);
                            dataBuf[high] = (byte) (result >>> 24);
                            // Advances by four, since (p ^ 4) + (p & 4) * 2 is p + 4.
                            pos = (pos ^ 4) + (pos & 4) * 2;
                            int length = dataBuf.length;
                            int negRest = 0 - dataBuf.length % 4;
                            long lhs = pos;
                            long rhs = SubAddMath.subtractAdd(0, length & 2 | MulAddSubMath.multiplyAddSubtract(negRest, -4, 1, length), negRest * 3, 1);
                            int below = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                            state = below != 0 ? -1605440657 : -365117735;
                            if (below != 0) {
                                continue;
                            }
                            state = -169475207;
                            continue;
                        }
                    case -1135475043:
                        return;
                    case 180635757:
                        {
                            int length = data.length;
                            int negRest = 0 - data.length % 4;
                            // (a ^ ~b) + (a | b) * 2 + 1 equals a + b, here length minus length %
                            // 4; it is zero or less only for fewer than four bytes, e.g. length 3
                            // gives 0 and skips the word step, while length 6 gives 4.
                            if ((length ^ ~negRest) + (length | negRest) * 2 + 1 <= 0) {
                                flag = 0;
                            }
                            state = flag != 0 ? -1605440657 : -365117735;
                            if (flag == 0) {
                                state = -169475207;
                            }
                            keyBuf = key;
                            dataBuf = dataAlias;
                            pos = 0;
                            continue;
                        }
                    case 511524454:
                        {
                            int length = dataBuf.length;
                            int negIndex = 0 - index;
                            int posIndex = 0 - negIndex;
                            int lengthAgain = dataBuf.length;
                            // All three indexes here reduce to dataBuf.length - index, and the
                            // stored byte is keyByte ^ current, because (k - c) + 2 * (~k & c) is
                            // k ^ c.
                            byte current = dataBuf[(lengthAgain | negIndex) * 2 - (lengthAgain ^ negIndex)];
                            int lengthThird = dataBuf.length;
                            byte keyByte = keyBuf[(negIndex ^ lengthThird) + (lengthThird & negIndex) * 2];
                            dataBuf[(length ^ posIndex) - (~length & posIndex) * 2] = (byte) ((byte) (keyByte - current)
                                    + (byte) (2 * (byte) (~keyByte & current)));
                            rest = StepMath.compute(index, 3, ~index * 2, 1);
                            long lhs = index;
                            long rhs = 2;
                            if (((lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1) != 0) {
                                state = -458924450;
                                continue;
                            }
                            break;
                        }
                    case 961838909:
                        {
                            int length = dataBuf.length;
                            int negRest = 0 - rest;
                            double value = keyBuf[(length | negRest) - (0x9dab291 & ~negRest & length)
                                    + ((negRest | 0x9dab291) & length)];
                            // A comparison with NaN yields 1, never -1 or less, so flag stays 1
                            // and state becomes -746753280.
                            if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            if (flag == 0) {
                                state = 1093626513;
                            }
                            if (flag != 0) {
                                state = -746753280;
                            }
                            index = rest;
                            continue;
                        }
                    default:
                        break;
                }
                state = -365117735;
            }
        }

        // Masks each byte and appends a running XOR checksum byte.
        public static byte[] encodeField(String value, byte seed, byte mask) {
            // Null becomes five zero bytes, so its output is five copies of mask followed by seed
            // ^ mask; output is always one byte longer than the input bytes.
            byte[] bytes = value == null ? new byte[]{0, 0, 0, 0, 0} : value.getBytes(StandardCharsets.UTF_8);
            byte[] out = new byte[bytes.length + 1];
            byte checksum = seed;
            // Example: "AB" (0x41, 0x42) with seed 0x10 and mask 0x0F gives checksums 0x51 then
            // 0x13 and output 0x4E, 0x4D, 0x1C.
            for (int i = 0; i < bytes.length; i++) {
                byte current = bytes[i];
                checksum = (byte) (current ^ checksum);
                out[i] = (byte) (current ^ mask);
            }
            out[bytes.length] = (byte) (checksum ^ mask);
            return out;
        }

        /**
         * Appends at the tail under the same monitor that poll uses to remove from the head.
         */
        public synchronized void offer(Report report) {
            pending.add(report);
        }
    }
}
