package app.state

/** Outcome of a profile update request, as the change-profile screen shows it. */
sealed class RequestResult {
    object Success : RequestResult()

    /** [message] is the failure whose text the screen shows. */
    data class Failure(val message: Throwable) : RequestResult()
}
