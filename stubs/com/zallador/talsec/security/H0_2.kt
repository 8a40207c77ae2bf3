/*
 * Stand-in for one check class of the runtime-protection SDK (not served; it appears in the code
 * only under its R8 name H0_2), beside the SDK's stand-in in stubs/g4: like that stand-in it
 * detects nothing, so running the check gives no finding (null).
 */
package com.zallador.talsec.security

import android.content.Context

class H0_2 {
    companion object {
        /** Runs [check] against [context]; the stand-in finds nothing. */
        @JvmStatic
        fun a(check: H0_2, context: Context): Any? = null
    }
}
