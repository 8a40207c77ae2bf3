/*
 * Uploads one batch of download analytics and emits a single ApiResult for it, which
 * InternalAnalyticsRepository takes with single(). Network errors come back as values, not
 * exceptions.
 */
package app.analytics

import result.ApiResult
import result.NoInternet
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsDownloadBody
import com.torberio.scoop.data.remote.responses.wrapper.ErrorDeveloperMessage
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.flow

class SendDownloadAnalyticsFlow(private val repository: InternalAnalyticsRepository, private val body: AnalyticsDownloadBody) {
    operator fun invoke() = flow {
        try {
            repository.analyticsService.sendInternalAnalyticsDownload(body).run {
                if (isSuccessful) {
                    emit(ApiResult.Success(this))
                    // Leaves the run block so that a success emits only one value and skips the
                    // failure emit below.
                    return@run
                }
                // Reads userMessage from the error JSON. If the body is absent or cannot be
                // parsed, the exception falls to the catch below and becomes a Failure with its
                // message.
                emit(ApiResult.Failure(Gson().fromJson(errorBody()?.string(), ErrorDeveloperMessage::class.java).userMessage, code()))
            }
        } catch (ex: Throwable) {
            when (ex) {
                is NoInternetException -> emit(NoInternet)
                is SocketTimeoutException -> emit(ApiResult.Failure("Request Timeout"))
                else -> emit(ApiResult.Failure(ex.message.toString()))
            }
        }
    }
}
