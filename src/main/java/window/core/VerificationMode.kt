package window.core

import android.util.Log

/** What a failed Specification does when resolved: STRICT throws, LOG logs and yields null, QUIET only yields null. */
enum class VerificationMode { STRICT, LOG, QUIET }

/** Where a verification writes its debug lines. */
interface Logger {
    fun debug(tag: String, message: String)
}

/** Writes to the Android log. */
object AndroidLogger : Logger {
    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** The build's verification settings: window data that fails a check is dropped quietly. */
object ErrorHandler {
    val defaultVerificationMode: VerificationMode = VerificationMode.QUIET
}

/** Thrown by a failed check in STRICT mode. */
class WindowStrictModeException(message: String) : Exception(message)
