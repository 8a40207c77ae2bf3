/*
 * Terminal state of a specification chain. Further require calls return this same object, so the
 * first failed message is the one reported. resolve throws, logs at debug level, or stays silent
 * according to the mode.
 */
package window.core

import android.util.Log

internal class FailedVerification(
    private val value: Any,
    private val tag: String,
    private val message: String,
    private val logger: Logger,
    private val verificationMode: VerificationMode,
) : Specification() {

    /**
     * The exception is built eagerly, so its stack trace records where the check failed rather
     * than where resolve is later called.
     */
    private val exception = WindowStrictModeException(buildMessage(value, message)).apply {
        // drops the two innermost frames from the stack trace
        stackTrace = stackTrace.drop(2).toTypedArray()
    }

    override fun require(message: String, condition: (value: Any?) -> Boolean): Specification {
        return this
    }

    override fun resolve(): Any? {
        return when (verificationMode) {
            VerificationMode.STRICT -> throw exception
            VerificationMode.LOG -> {
                Log.d(tag, buildMessage(value, message))
                null
            }
            VerificationMode.QUIET -> null
        }
    }
}
