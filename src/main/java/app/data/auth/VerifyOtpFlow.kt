/*
 * Wraps OTP verification for deauthorization in a cold flow that emits a single string: the
 * server's message on success, "internet" when no connection is reported, and "" for any other
 * failure.
 */
package app.data.auth

import com.torberio.scoop.data.remote.requestBody.login.VerifyOtpRequest
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun OtpDeauthorizationRepository.verifyOtpFlow(request: VerifyOtpRequest): Flow<String> {
    return flow {
        try {
            val response = networkService.verifyOtpDeauthorize(request)

            if (response.isSuccessful) {
                val verifyResponse = response.body()
                // A missing body or message also yields "", so callers cannot tell it from a
                // failure.
                emit(verifyResponse?.meta?.message ?: "")
            } else {
                // A refused code is a failure: "", whatever the error body's message.
                emit("")
            }
        } catch (e: Throwable) {
            // Cancellation propagates rather than emitting a value.
            if (e is CancellationException) throw e
            if (e is NoInternetException) {
                emit("internet")
            } else {
                emit("")
            }
        }
    }
}
