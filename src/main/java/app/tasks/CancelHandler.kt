package app.tasks

/**
 * Cancels [call] when the coroutine waiting on it is cancelled.
 */
class CancelHandler(
    @JvmField val call: Call,
    @JvmField val mode: Int,
) : (Throwable?) -> Unit {

    /**
     * The cause is not examined; the call is cancelled on every invocation.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }

}
