/*
 * Loads the homepage banners and reports the result to a flow collector as an ApiResult, in the
 * same pattern as the other content flows in this package. The call takes no parameters, so every
 * invocation hits the same endpoint. Success carries the whole response object rather than just
 * its body, so callers unwrap it themselves; unsuccessful responses and thrown errors are mapped
 * in the branches below.
 */
package app.data.content

import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet

class HomepageBannersFlow(
    private val repository: ContentRepository
) {
    suspend operator fun invoke(emit: FlowCollector<ApiResult<*>>) {
        return try {
            val response =
                repository.networkService.getHomepageBanners()
            // isSuccessful on the raw OkHttp response is true only for codes 200 to 299, so any
            // other code falls into the error-body branch.
            if (response.raw().isSuccessful) {
                emit.emit(ApiResult.Success(data = response))
            } else {
                // The error body is read as ErrorMessageAndStatusResponse, but the status code is
                // taken from response.code().
                val errorResponse = repository.gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorMessageAndStatusResponse::class.java
                )
                emit.emit(
                    ApiResult.Failure(
                        responseMessage = errorResponse.message,
                        responseStatusCode = response.code()
                    )
                )
            }
        } catch (unknownException: Throwable) {
            // IOException maps to NoInternet; cancellation is rethrown; anything else gives a
            // Failure whose message may read "null".
            when (unknownException) {
                is CancellationException -> throw unknownException
                is IOException -> {
                    emit.emit(NoInternet)
                }
                else -> {
                    emit.emit(
                        ApiResult.Failure(
                            responseMessage = unknownException.message.toString()
                        )
                    )
                }
            }
        }
    }
}
