package com.torberio.scoop.core.security

import android.os.Build
import android.os.Debug
import java.io.File

/**
 * Runtime checks of the device and the process: an emulator build, a hooking framework loaded into
 * the process, and a debugger or tracer attached. Each is read anew on every access.
 */
object RaspChecks {

    private val emulatorMarkers = listOf("generic", "emulator", "sdk_gphone", "goldfish", "ranchu", "vbox", "genymotion")

    private val hookMarkers = listOf("frida", "xposed", "substrate", "lsposed", "edxposed")

    val isEmulator: Boolean
        get() {
            val fields = listOf(Build.FINGERPRINT, Build.MODEL, Build.PRODUCT, Build.HARDWARE, Build.DEVICE, Build.MANUFACTURER)
                .map { it.orEmpty().lowercase() }
            return fields.any { field -> emulatorMarkers.any { field.contains(it) } }
        }

    val isHookedNative: Boolean
        get() = runCatching {
            File("/proc/self/maps").useLines { lines ->
                lines.any { line -> hookMarkers.any { line.lowercase().contains(it) } }
            }
        }.getOrDefault(false)

    val isDebugOrTraced: Boolean
        get() = Debug.isDebuggerConnected() || tracerPid() != 0

    private fun tracerPid(): Int = runCatching {
        File("/proc/self/status").useLines { lines ->
            lines.firstOrNull { it.startsWith("TracerPid:") }
                ?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
        }
    }.getOrDefault(0)
}
