/*
 * Fetches premium banners with no parameters and emits the outcome as one ApiResult into the given
 * collector. It maps results the same way as the newspaper and popular-book helpers.
 */
package app.data.content

import result.ApiResult
import result.NoInternet
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class PremiumBannersFlow (private val repository: ContentRepository) {

    suspend operator fun invoke(flowCollector: FlowCollector<ApiResult<*>>) {

        try {

            val apiResponse = repository.networkService.getPremiumBanners()
            // Success is judged on the raw response, and the full response object, not just its
            // body, is wrapped in Success.
            if (apiResponse.raw().isSuccessful)
                flowCollector.emit(ApiResult.Success(apiResponse))
            else {
                // Gson parse errors are runtime exceptions, not IOExceptions, so a malformed error
                // body reaches the catch and becomes a Failure rather than NoInternet.
                val errorResponse = repository.gson.fromJson(apiResponse.errorBody()?.string(), ErrorMessageAndStatusResponse::class.java)
                flowCollector.emit(ApiResult.Failure(errorResponse.message, apiResponse.code()))
            }
        }catch (t: Throwable) {
            // Cancellation is rethrown; IOException maps to NoInternet; other throwables become
            // Failure carrying their message, or "null".
            if (t is CancellationException) throw t
            if (t is IOException)
                flowCollector.emit(NoInternet)
            else
                flowCollector.emit(ApiResult.Failure(t.message.toString()))
        }

    }
}
