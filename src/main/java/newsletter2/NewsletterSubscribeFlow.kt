/*
 * Wraps one newsletter subscribe call in a cold Flow that emits a single ApiResult. A successful
 * status emits Success with the whole response. Otherwise the error body's JSON message and the
 * status code become a Failure. A NoInternetException emits NoInternet, and any other throwable
 * becomes a Failure.
 */
package newsletter2

import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import okhttp3.RequestBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.NoInternet

fun NewsletterRepositoryImpl.NewsletterSubscribeFlow(request: RequestBody): Flow<ApiResult<*>> =
    flow {
        try {
            val response = networkService.subscribeNewsletter(request)
            if (response.isSuccessful) {
                emit(ApiResult.Success(response))
            } else {
                val gson = Gson()

                // The error body is read as a string and parsed by Gson into
                // ErrorMessageAndStatusResponse to get the server's message.
                val errorBodyString = response.errorBody()?.string()
                val errorResponse = gson.fromJson(
                    errorBodyString,
                    ErrorMessageAndStatusResponse::class.java
                )
                emit(ApiResult.Failure(errorResponse.message, response.code()))
            }
        } catch (ex: Throwable) {
            when (ex) {
                is CancellationException -> throw ex
                is NoInternetException -> emit(NoInternet)
                else -> {
                    // A null exception message turns into the text "null" here rather than
                    // throwing.
                    emit(ApiResult.Failure(ex.message.toString()))
                }
            }
        }
    }
