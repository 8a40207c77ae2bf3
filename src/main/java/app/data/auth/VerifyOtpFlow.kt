package app.data.auth

import com.torberio.scoop.data.remote.requestBody.login.VerifyOtpRequest
import com.torberio.scoop.data.remote.responses.auth.login.otp.VerifyOtpResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits exactly one string. "internet" marks a missing connection, and "" marks a failure or an
 * absent message.
 */
fun OtpDeauthorizationRepository.verifyOtpFlow(request: VerifyOtpRequest): Flow<String> {
    return flow {
        try {
            val response = networkService.verifyOtpDeauthorize(request)

            if (response.isSuccessful) {
                val verifyResponse = response.body()
                emit(verifyResponse?.meta?.message ?: "")
            } else {
                // Parse error body for meta message
                val errorBody = response.errorBody()?.string()
                // If the error body is missing, fromJson returns null. The exception that follows
                // is caught below and emits "".
                val verifyResponse = Gson().fromJson(errorBody, VerifyOtpResponse::class.java)
                emit(verifyResponse.meta?.message ?: "")
            }
        } catch (e: Throwable) {
            if (e is NoInternetException) {
                emit("internet")
            } else {
                emit("")
            }
        }
    }
}
