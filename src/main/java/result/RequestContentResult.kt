/*
 * Outcome of a request the user sends (a content request, a referral code): Success with the
 * answer, Conflict when the server already has it (409, with its message), BadRequest when the
 * server refuses it (400, with its message), Failure otherwise.
 */
package result

sealed class RequestContentResult {
    data class Success<out T>(val data: T) : RequestContentResult()
    data class Conflict(val message: String) : RequestContentResult()
    data class BadRequest(val message: String) : RequestContentResult()
    data class Failure(val exception: Throwable) : RequestContentResult()
}
