/*
 * Fetches the latest newspaper items and emits one ApiResult into the caller's collector. A
 * successful call gives Success wrapping the whole response, and an HTTP error gives Failure with
 * the server's message and status. An I/O error gives NoInternet, and any other exception gives
 * Failure with its message text.
 */
package app.data.content

import result.ApiResult
import result.NoInternet
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class LatestNewspapersFlow constructor(private val repository: ContentRepository) {

    suspend operator fun invoke(flowCollector: FlowCollector<ApiResult<*>>) {

        try {

            // The item type for this request comes only from this path value.
            val path = ItemType.NEWSPAPER.pathUrl

            val apiResponse = repository.networkService.getLatestItemsByItemType(path)
            if (apiResponse.raw().isSuccessful)
                flowCollector.emit(ApiResult.Success(apiResponse))
            else {
                val errorResponse = repository.gson.fromJson(apiResponse.errorBody()?.string(), ErrorMessageAndStatusResponse::class.java)
                flowCollector.emit(ApiResult.Failure(errorResponse.message, apiResponse.code()))
            }
        }catch (t: Throwable) {
            // Rethrown so that cancelling the collecting coroutine stops the flow instead of being
            // reported as a Failure. A missing exception message below becomes the text "null".
            if (t is CancellationException) throw t
            if (t is IOException)
                flowCollector.emit(NoInternet)
            else
                flowCollector.emit(ApiResult.Failure(t.message.toString()))
        }

    }
}
