/*
 * Wraps one checkout-platform POST in a cold Flow that emits a single ApiResult each time it is
 * collected, re-running the call per collection. The repository supplies both the network service
 * and the Gson instance used to parse error bodies. A successful response is emitted whole as
 * Success, an unsuccessful one becomes Failure with the server's message and HTTP code, and thrown
 * errors map to NoInternet or Failure.
 */
package app.checkout

import com.torberio.scoop.data.remote.requestBody.payment.checkout.CheckoutPlatformBody
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiResult
import result.ApiResult.Failure
import result.ApiResult.Success
import result.NoInternet

internal class CheckoutPlatformFlow(
    private val repository: CheckoutRepositoryImpl,
    private val body: CheckoutPlatformBody
) {
    internal operator fun invoke(): Flow<ApiResult<*>> {
        return flow {

            try {
                val result = repository.networkService.postCheckoutPlatform(body)
                if (result.isSuccessful) {
                    emit(Success(result))
                } else {
                    val gsonBuilder = repository.gson
                    val error = gsonBuilder.fromJson(
                        result.errorBody()?.string(),
                        ErrorMessageAndStatusResponse::class.java
                    )
                    emit(Failure(error.message, result.code()))
                }
            } catch (throwable: Throwable) {
                if (throwable is NoInternetException) {
                    emit(NoInternet)
                } else {
                    // A null exception message becomes the text "null" here, because toString is
                    // called on the nullable value.
                    emit(Failure(throwable.message.toString()))
                }
            }
        }

    }
}
