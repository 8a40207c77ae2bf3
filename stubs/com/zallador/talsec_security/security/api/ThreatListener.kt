/*
 * Stand-in for the runtime-protection SDK's listener registration (see stubs/g4): b() registers
 * the app's threat callback with the SDK.
 */
package com.zallador.talsec_security.security.api

import android.content.Context
import g4.c_2
import g4.g_2

class ThreatListener(private val callback: g_2) {
    fun b(context: Context) {
        c_2.listeners += callback
    }
}
