package app.result

/** Outcome of a checkout call: the payload, or the server's message and status code. */
sealed class CheckoutResult {
    data class Success<out T>(val data: T) : CheckoutResult()

    data class Failure(val message: String?, val code: Int? = null) : CheckoutResult()
}
