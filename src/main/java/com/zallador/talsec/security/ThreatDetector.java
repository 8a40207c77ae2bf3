/*
 * Contract for a detector: initialized with a Context, then asked whether active and safe.
 */
package com.zallador.talsec.security;

import android.content.Context;

public interface ThreatDetector {

    void init(Context context);

    boolean isActive();

    boolean isSafe();
}
