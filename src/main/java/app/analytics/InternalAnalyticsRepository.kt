/*
 * Keeps analytics records queued in the local database through the DAO, uploads batches of them to
 * the analytics service, and fetches popular searches. Each send method wraps its list in a
 * request body and builds the matching flow with this repository as its source of the service. It
 * then returns the one ApiResult that flow emits, so callers get a value instead of a thrown
 * network error. The flows reach the service through the public analyticsService field, so that
 * field cannot be private.
 */
package app.analytics

import com.torberio.scoop.data.local.dao.InternalAnalyticsDao
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsAppOpenBody
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsDownloadBody
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsReadingBody
import com.torberio.scoop.data.remote.services.AnalyticsService
import com.torberio.scoop.data.remote.responses.popular.PopularSearchResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import javax.inject.Inject
import result.ApiResult
import result.NoInternet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withContext

class InternalAnalyticsRepository @Inject constructor(
    val analyticsService: AnalyticsService,
    val internalAnalyticsDao: InternalAnalyticsDao
) : AnalyticsRepository {
    suspend fun saveAppOpen(appOpens: AnalyticsAppOpen) {
        internalAnalyticsDao.saveAppOpens(appOpens)
    }

    /**
     * Picks which unsent queue to read by a number code: 0 is app opens, 1 is readings and 2 is
     * downloads. Any other code gives an empty list rather than an error. The DAO query runs on
     * the IO dispatcher, so a caller on the main thread is not blocked.
     */
    suspend fun runOnIo(type: Int) = withContext(Dispatchers.IO) {
        when (type) {
            0 -> internalAnalyticsDao.getAppOpenNotSent()
            1 -> internalAnalyticsDao.getReadingNotSent()
            2 -> internalAnalyticsDao.getDownloadNotSent()
            else -> emptyList<Any>()
        }
    }

    // single(), not first(): each flow emits one result and catches every Throwable, so the
    // abort that first() throws into it after that result would be caught and emitted again.
    override suspend fun sendAppOpenLogs(logs: List<AnalyticsAppOpen>): Any =
        SendAppOpenAnalyticsFlow(this, AnalyticsAppOpenBody(logs))().single()

    override suspend fun sendDownloadLogs(logs: List<AnalyticsDownload>): Any =
        SendDownloadAnalyticsFlow(this, AnalyticsDownloadBody(logs))().single()

    override suspend fun sendReadingLogs(logs: List<AnalyticsReading>): Any =
        SendReadingAnalyticsFlow(this, AnalyticsReadingBody(logs))().single()

    override suspend fun deleteReadingsByUserId(userId: Int) {
        internalAnalyticsDao.deleteReadingsByUserId(userId)
    }

    /**
     * Every outcome comes back as a value. An HTTP error keeps the server message and status code,
     * and a NoInternetException maps to NoInternet. Any other throwable becomes a Failure with its
     * message, which reads "null" when the throwable has none.
     */
    override suspend fun getPopularSearches(): ApiResult<List<PopularSearchResponse>> = try {
        val response = analyticsService.getPopularSearches()
        if (response.isSuccessful) {
            // A missing body, data or results each collapse to an empty list, so Success never
            // carries null here.
            ApiResult.Success(response.body()?.data?.results.orEmpty())
        } else {
            ApiResult.Failure(response.message(), response.code())
        }
    } catch (e: NoInternetException) {
        NoInternet
    } catch (e: Throwable) {
        ApiResult.Failure(e.message.toString())
    }
}
