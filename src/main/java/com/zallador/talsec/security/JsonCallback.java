/*
 * Callback that receives a JSONObject and may throw JSONException while handling it.
 */
package com.zallador.talsec.security;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {
    void onJsonReceived(JSONObject json) throws JSONException;
}
