/*
 * Sends a profile update for the given user id and turns the outcome into a single ApiResult
 * emitted by a cold flow: Success with the raw response on a 2xx status, Failure with the parsed
 * message and HTTP code otherwise, and NoInternet for a NoInternetException.
 */
package data.profile

import com.torberio.scoop.data.remote.requestBody.profile.UpdateProfileBody
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.NoInternet

fun ProfileRepository.updateProfileFlow(
    userId: Int, body: UpdateProfileBody
): Flow<ApiResult<*>> = flow {
    try {
        val response = networkService.updateUserProfile(userId, body)
        if (response.isSuccessful) emit(ApiResult.Success(response))
        else {
            // Error payloads here are parsed as the message-and-status wrapper, unlike the account
            // deletion and picture upload calls.
            val errorBody = response.errorBody()?.string()
            val errorResponse = Gson().fromJson(
                errorBody, ErrorMessageAndStatusResponse::class.java
            )

            emit(
                ApiResult.Failure(
                    errorResponse.message, response.code()
                )
            )
        }
    } catch (exception: Throwable) {
        when (exception) {
            is NoInternetException -> emit(NoInternet)
            else -> emit(ApiResult.Failure(exception.message.toString()))
        }
    }
}
