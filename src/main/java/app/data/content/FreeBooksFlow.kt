/*
 * Requests the first page of free books, up to ten items, and turns the outcome into an ApiResult
 * emitted to the given collector. The shared ContentRepository supplies both the network service
 * and the Gson instance used to parse error bodies. A successful response is emitted whole as
 * Success, an unsuccessful one becomes a Failure carrying the server's message and HTTP code, and
 * thrown errors are sorted by type in the catch block.
 */
package app.data.content

import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.request.FreeBooksRequest
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet

class FreeBooksFlow(
    private val repository: ContentRepository
) {
    suspend operator fun invoke(emit: FlowCollector<ApiResult<*>>) {
        return try {
            // Paging is fixed here: every call asks for page 1 with a limit of 10, replacing
            // whatever values FreeBooksRequest starts with.
            val request = FreeBooksRequest().copy(
                limit = 10,
                page = 1
            )
            val response =
                repository.networkService.getFreeBooks(body = request)
            if (response.raw().isSuccessful) {
                emit.emit(ApiResult.Success(data = response))
            } else {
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
            // An IOException becomes NoInternet; cancellation is rethrown; any other throwable
            // becomes a Failure with no status code, and a null message becomes the text "null".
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
