package window.core

/**
 * Checks conditions on a value and reports failures according to a [VerificationMode].
 */
abstract class Specification {

    /**
     * Checks [condition] against the value. Returns a specification that is failed if the
     * condition does not hold or an earlier check already failed.
     *
     * @param message The message describing the failure.
     * @param condition A function performing the condition check
     */
    abstract fun require(message: String, condition: (value: Any?) -> Boolean): Specification

    /**
     * Returns the value if all checks passed; otherwise throws or returns null depending on the verification mode.
     */
    abstract fun resolve(): Any?

    companion object {

        /**
         * Starts a specification for the receiver. The returned [Specification] is a passed one
         * until one of its checks fails.
         */
        fun <T : Any> T.startSpecification(
            tag: String,
            verificationMode: VerificationMode = ErrorHandler.defaultVerificationMode,
            logger: Logger = AndroidLogger,
        ): Specification {
            // Every chain starts as passed; the first require whose condition fails replaces it
            // with a failed specification that keeps that message.
            return PassedVerification(this, tag, verificationMode, logger)
        }

        // For message "must be positive" and value 5 this gives "must be positive value: 5".
        internal fun buildMessage(value: Any, message: String): String {
            return "$message value: $value"
        }
    }
}
