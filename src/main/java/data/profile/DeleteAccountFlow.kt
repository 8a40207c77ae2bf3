/*
 * Wraps the account deletion request in a cold flow that emits one ApiResult per collection: a
 * Success holding the raw response, a Failure carrying the server's error message and HTTP code,
 * or NoInternet when the call throws NoInternetException.
 */
package data.profile

import com.torberio.scoop.data.remote.requestBody.profile.DeleteAccountBody
import com.torberio.scoop.data.remote.responses.wrapper.ErrorDataAndMessageResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.NoInternet

fun ProfileRepository.deleteAccountFlow(
    body: DeleteAccountBody
): Flow<ApiResult<*>> = flow {
    try {
        val response = networkService.deleteAccount(body)
        if (response.isSuccessful) emit(ApiResult.Success(response))
        else {
            val errorBody = response.errorBody()?.string()
            val errorResponse = Gson().fromJson(
                errorBody, ErrorDataAndMessageResponse::class.java
            )

            emit(
                ApiResult.Failure(
                    errorResponse.message, response.code()
                )
            )
        }
    } catch (exception: Throwable) {
        // Any other throwable raised inside the try block, including a Gson parse error from the
        // failure branch, becomes a Failure built from its message alone, without a response code.
        when (exception) {
            is NoInternetException -> emit(NoInternet)
            else -> emit(ApiResult.Failure(exception.message.toString()))
        }
    }
}
