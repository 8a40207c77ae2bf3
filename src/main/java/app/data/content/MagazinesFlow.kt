package app.data.content

import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet

class MagazinesFlow(
    private val repository: ContentRepository
) {
    suspend operator fun invoke(emit: FlowCollector<ApiResult<*>>) {
        return try {
            // Same handling as BooksFlow; only the item type path sent differs.
            val response =
                repository.networkService.getLatestItemsByItemType(type = ItemType.MAGAZINE.pathUrl)
            if (response.raw().isSuccessful) {
                emit.emit(ApiResult.Success(data = response))
            } else {
                // The message comes from the parsed error body, while the status code is taken
                // from response.code().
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
            // IOException maps to NoInternet; cancellation is rethrown; any other throwable gives a
            // Failure without a status code, and a null message becomes "null".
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
