/*
 * Detects whether the device's active network uses a VPN transport and turns the answer into a
 * ScanResult. startCheck queues the work through the base class's submit as a wrapped
 * TaskFactory.ScheduleTask that holds this detector and the context. isVpnActive queries
 * ConnectivityManager and, when it finds a VPN, calls report before returning true; checkVpn
 * passes the negated answer as ScanResult's first flag.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class VpnDetector extends ConnectivityCheck {

    public VpnDetector(EventReporter reporter, AppSettings appSettings) {
        super(reporter, appSettings);
    }

    @Override
    public void startCheck(Context context) {
        scheduleCheck(context);
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isMetered() {
        return false;
    }

    // Decodes the data in place with the given key.
    private static void decode(byte[] data, byte[] key) {
        // Each pass derives the switch selector from state through fixed arithmetic; state is
        // reset to -1396193641 before the switch, and the method ends only in case 399486784.
        byte[] keyBytes = null;
        int index = 0;
        int next = 0;
        int state = -1850458006;
        byte[] target = null;
        while (true) {
            int high = state >>> 8;
            int flag = 1;
            int mixed = high - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | high);
            int folded = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            switch (0xaebb822b ^ ~folded + (folded | 1) * 2) {
                case -1940167324:
                    {
                        byte value = keyBytes[index];
                        int negated = (byte) 0 - (byte) value;
                        keyBytes[index] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double asDouble = (byte) keyBytes[next];
                        // Every comparison with NaN is false, so this expression is 1 and flag
                        // stays 1 here.
                        if ((asDouble < Double.NaN ? -1 : asDouble == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        index = next;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // An empty data array clears flag, which chooses state -1396193641 instead of
                    // 1985663266.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    target = data;
                    keyBytes = key;
                    next = 0;
                    continue;
                case 1733787683:
                    {
                        byte value = target[index];
                        byte keyByte = keyBytes[index];
                        // k + v - 2(k & v) equals k ^ v, so each data byte is XORed with the key
                        // byte at the same position.
                        target[index] = (byte) ((byte) ((byte) keyByte + (byte) value) - (byte) ((byte) 2 * (byte) (keyByte & value)));
                        // (index ^ 1) + (index & 1) * 2 equals index + 1 for both even and odd
                        // values: 4 gives 5, and 5 gives 6.
                        next = (index ^ 1) + (index & 1) * 2;
                        long nextLong = next;
                        long lengthLong = target.length;
                        // The comparison's sign bit is set only when next < target.length, and
                        // only then does this step set state 1985663266 and continue.
                        if (((nextLong < lengthLong ? -1 : nextLong == lengthLong ? 0 : 1) >>> 31 & 1) != 0) {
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

    public void scheduleCheck(Context context) {
        // No check runs here: the task is wrapped and handed to the base class's submit.
        super.submit(wrap(new TaskFactory.ScheduleTask(25, this, context)));
    }

    public final boolean isVpnActive(Context context) {
        ConnectivityManager connectivityManager =
                context.getSystemService(ConnectivityManager.class);
        // Without a ConnectivityManager, an active network or capabilities, the method answers
        // false instead of throwing.
        if (connectivityManager == null) {
            return false;
        }


        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        try {
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(
                    network
            );


            // Only the active network is checked; if it carries TRANSPORT_VPN, a titled finding
            // goes to report before true is returned.
            if (caps != null
                    && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                byte[] titleBytes = {};
                decode(titleBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                String title = new String(titleBytes, charset).intern();
                byte[] detailBytes = {};
                decode(detailBytes, new byte[]{});
                report(title, new String(detailBytes, charset).intern());
                return true;
            }
        } catch (Exception e) {
            // Any exception thrown while reading capabilities or reporting is swallowed, so the
            // method then returns false.
            byte[] titleBytes = {};
            decode(titleBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            new String(titleBytes, charset).intern();
            byte[] detailBytes = {};
            decode(detailBytes, new byte[]{});
            new String(detailBytes, charset).intern();
            e.toString();
        }

        return false;
    }

    public final ScanResult checkVpn(Context context) {
        boolean vpnActive = isVpnActive(context);
        // The first flag is true only when no VPN was found, so an active VPN yields
        // ScanResult(false, true, true); the other two flags are always true.
        return new ScanResult(
                !vpnActive,
                true,
                true
        );
    }

}
