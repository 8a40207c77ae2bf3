/*
 * Runs one suggestion request inside a cold flow and turns the outcome into an ApiResult. A
 * successful response becomes Success, and an error response becomes Failure with its HTTP code
 * and the message parsed from its JSON body. Thrown errors become NoInternet or Failure.
 */
package app.search

import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.NoInternet

class SearchSuggestionFlow(
    private val repository: SearchHistoryRepository,
    private val query:String
){
    operator fun invoke() = flow {
        try {
            val resp = repository.networkService.getSearchSuggestion(query)

            // Success flag of the raw response
            if (resp.isSuccessful)
                emit(ApiResult.Success(resp))
            else {
                // Parse the error body text into the error wrapper
                val errorMsg =
                    Gson().fromJson(
                        resp.errorBody()?.string(),
                        ErrorMessageAndStatusResponse::class.java
                    ).message
                emit(ApiResult.Failure(errorMsg, resp.code()))
            }

        } catch (e: Throwable) {
            // Errors from parsing the error body also land here and become a Failure.
            when (e) {
                is NoInternetException -> {
                    emit(NoInternet)
                }
                else -> {
                    // A null message becomes the text "null" through toString().
                    emit(ApiResult.Failure(e.message.toString()))
                }
            }
        }
    }

}
