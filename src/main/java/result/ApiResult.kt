/*
 * Outcome of one network call as the flows emit it: Success with the payload (often the whole
 * Retrofit Response), Failure with the message and, when known, the HTTP status code, or
 * NoInternet when the call could not reach the server.
 */
package result

sealed class ApiResult {
    data class Success<out T>(val data: T?) : ApiResult() {
        val value: T? get() = data
    }

    data class Failure(
        val responseMessage: String?,
        val responseStatusCode: Int? = null
    ) : ApiResult() {
        val message: String? get() = responseMessage
        val error: String? get() = responseMessage
        val code: Int? get() = responseStatusCode
    }

    companion object {
        val NoInternet: result.NoInternet get() = result.NoInternet
    }
}

data object NoInternet : ApiResult()
