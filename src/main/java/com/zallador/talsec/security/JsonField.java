/*
 * Stores a fixed JSON object under a fixed key in each JSON object passed to onJsonReceived,
 * replacing a null value with an empty object.
 */
package com.zallador.talsec.security;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonField implements JsonCallback {
    public final String key;
    public final JSONObject value;

    public JsonField(String key, JSONObject value) {
        this.key = key;
        if (value == null) {
            this.value = new JSONObject();
        } else {
            this.value = value;
        }
    }

    @Override
    public void onJsonReceived(JSONObject json) throws JSONException {
        json.put(key, value);
    }
}
