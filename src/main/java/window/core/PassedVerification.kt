/*
 * Keeps the value while every check passes. The first false condition hands off to a
 * FailedVerification carrying that message, and resolve returns the value unchanged.
 */
package window.core

internal class PassedVerification(
    private val value: Any,
    private val tag: String,
    private val verificationMode: VerificationMode,
    private val logger: Logger,
) : Specification() {

    override fun require(message: String, condition: (value: Any?) -> Boolean): Specification {
        return if (condition(value)) {
            this
        } else {
            FailedVerification(value, tag, message, logger, verificationMode)
        }
    }

    override fun resolve(): Any {
        return value
    }
}
