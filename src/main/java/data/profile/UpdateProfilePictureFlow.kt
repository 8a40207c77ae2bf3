/*
 * Uploads a multipart picture part and reports the result as one ApiResult from a cold flow,
 * following the same success, error-body and exception mapping as the other profile flows.
 */
package data.profile

import com.torberio.scoop.data.remote.responses.wrapper.ErrorDataAndMessageResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import result.ApiResult
import result.NoInternet

fun ProfileRepository.updateProfilePictureFlow(
    picture: MultipartBody.Part
): Flow<ApiResult<*>> = flow {
    try {
        val response = networkService.updateProfilePicture(picture)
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
        // Exceptions are sorted by type: connectivity loss becomes NoInternet, everything else a
        // Failure whose text is the exception message, or "null" when the throwable has none.
        when (exception) {
            is NoInternetException -> emit(NoInternet)
            else -> emit(ApiResult.Failure(exception.message.toString()))
        }
    }
}
