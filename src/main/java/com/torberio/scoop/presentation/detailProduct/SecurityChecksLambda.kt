/*
 * Runs three runtime integrity checks and gathers a user-facing message for each one that trips.
 * The list is empty when none do.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.core.security.RaspChecks
import timber.log.Timber

suspend fun securityChecksLambda(): ArrayList<String> {
    val warning = arrayListOf<String>()
    try {
        if (RaspChecks.isEmulator) {
            warning.add("The app cannot run on Emulator devices.")
        }

        if (RaspChecks.isHookedNative) {
            warning.add("Hooking framework detected. This may compromise your security.")
        }

        // The early return gives the same list as falling through, since this is the last check.
        if (RaspChecks.isDebugOrTraced) {
            warning.add("Debugger detected. Please disable debugging tools.")
            return warning
        }
    } catch (e: Exception) {
        Timber.tag("SecurityChecks").e(e)
    } catch (t: Throwable) {
        Timber.tag("SecurityChecks").e(t)
    }
    return warning
}
