/*
 * Snapshots device identity from a DeviceInfoSource and turns it into a JSON object. The
 * constructor copies the three strings once, and toJson adds each non-null one under a field name
 * produced by decrypt, which XORs a byte array in place with a key array. The static blocks build
 * three more names the same way when the class loads.
 */
package com.zallador.talsec.security;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReport {

    public final String deviceId;
    public final String model;
    public final String osVersion;

    public static final String KEY_PRIMARY;

    static {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        KEY_PRIMARY = (new String(encoded, StandardCharsets.UTF_8)).intern();
    }

    public static final String KEY_SECONDARY;

    static {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        KEY_SECONDARY = (new String(encoded, StandardCharsets.UTF_8)).intern();
    }

    public static final String KEY_TERTIARY;

    static {
        byte[] encoded = new byte[]{};
        byte[] keyBytes = new byte[]{};
        decrypt(encoded, keyBytes);
        KEY_TERTIARY = (new String(encoded, StandardCharsets.UTF_8)).intern();
    }

    public DeviceReport(DeviceInfoSource source) {
        // Each getter is called once here; later changes in the source do not reach this report.
        deviceId = source.getDeviceId();
        model = source.getModel();
        osVersion = source.getOsVersion();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A null field is left out of the JSON rather than written as a JSON null; an all-null
        // report yields an empty object.
        if (deviceId != null) {
            byte[] encoded = new byte[]{};
            byte[] keyBytes = new byte[]{};
            decrypt(encoded, keyBytes);
            json.put((new String(encoded, StandardCharsets.UTF_8)).intern(), deviceId);
        }
        if (model != null) {
            byte[] encoded = new byte[]{};
            byte[] keyBytes = new byte[]{};
            decrypt(encoded, keyBytes);
            json.put((new String(encoded, StandardCharsets.UTF_8)).intern(), model);
        }
        if (osVersion != null) {
            byte[] encoded = new byte[]{};
            byte[] keyBytes = new byte[]{};
            decrypt(encoded, keyBytes);
            json.put((new String(encoded, StandardCharsets.UTF_8)).intern(), osVersion);
        }
        return json;
    }

    // Control-flow-flattened decoder; each state is derived from the previous one.
    public static void decrypt(byte[] data, byte[] key) {
        // Decodes data in place: each byte becomes data[i] ^ key[i] counting up from 0, so key
        // must be at least as long as data. The switch key is recomputed from state on every pass,
        // and state is reset before the switch, so a case that sets no state falls back to that
        // default.
        byte[] keyBuf = null;
        int index = 0;
        int next = 0;
        int state = -1850458006;
        byte[] out = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int mixed = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int selector = -1700147435 - (mixed & 2 | 2028104049 - mixed);
            state = -1396193641;
            switch (0xaebb822b ^ ~selector + (selector | 1) * 2) {
                case -1940167324:
                    {
                        byte keyByte = keyBuf[index];
                        int negated = (byte) 0 - (byte) keyByte;
                        keyBuf[index] = (byte) ((byte) (keyByte & ~negated) - (byte) (~keyByte & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        double d = (byte) keyBuf[next];
                        if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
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
                    // An empty data array skips the byte loop; next starts at 0 and becomes index
                    // in the step that reads keyBuf[next].
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    out = data;
                    keyBuf = key;
                    next = 0;
                    continue;
                case 1733787683:
                    {
                        byte value = out[index];
                        byte keyByte = keyBuf[index];
                        // (k + v) - 2 * (k & v) equals k ^ v; for k = 0x0F and v = 0x35 it gives
                        // 0x44 - 0x0A = 0x3A.
                        out[index] = (byte) ((byte) ((byte) keyByte + (byte) value) - (byte) ((byte) 2 * (byte) (keyByte & value)));
                        // (index ^ 1) + (index & 1) * 2 equals index + 1, e.g. 5 gives 4 + 2 = 6;
                        // the loop goes on only while that is below out.length.
                        next = (index ^ 1) + (index & 1) * 2;
                        long current = next;
                        long limit = out.length;
                        if (((current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1) != 0) {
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
}
