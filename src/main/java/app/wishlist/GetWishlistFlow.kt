/*
 * Fetches one wishlist by id and emits exactly one ApiResult into the supplied collector, with the
 * same success, server-error and exception mapping as the add and delete calls.
 */
package app.wishlist

import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet

class GetWishlistFlow(
    private val repository: WishlistRepositoryImpl,
    private val wishlistId: Int
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<*>>,
    ) {
        val result: ApiResult<*> = try {
            // A reply whose isSuccessful is false takes the else branch, so for example a 404
            // reply yields Failure with the parsed message and 404.
            val response = repository.service.getWishlistById(wishlistId)

            if (response.isSuccessful) {
                ApiResult.Success(
                    response
                )
            } else {
                // Failed call: the server's message comes from the error body, the code from the raw response
                val errorMessage = Gson().fromJson(response.errorBody()?.string(), ErrorMessageAndStatusResponse::class.java)
                ApiResult.Failure(errorMessage.message, response.code())
            }
        } catch (e: Throwable) {
            if (e is NoInternetException){
                NoInternet
            }else{
                ApiResult.Failure(e.message.toString())
            }
        }
        // Called once, after the try/catch, so an exception from the collector propagates instead
        // of becoming a Failure.
        collector.emit(result)
    }
}
