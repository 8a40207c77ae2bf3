/*
 * Outcome of one network call as the flows emit it: Success with the payload (often the whole
 * Retrofit Response), Failure with the message and, when known, the HTTP status code, or
 * NoInternet when the call could not reach the server. The payload's type is the type argument;
 * Failure and NoInternet carry none.
 */
package result

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T?) : ApiResult<T>() {
        val value: T? get() = data
    }

    data class Failure(
        val responseMessage: String?,
        val responseStatusCode: Int? = null
    ) : ApiResult<Nothing>() {
        val message: String? get() = responseMessage
        val error: String? get() = responseMessage
        val code: Int? get() = responseStatusCode
    }

    companion object {
        val NoInternet: result.NoInternet get() = result.NoInternet
    }
}

data object NoInternet : ApiResult<Nothing>()
