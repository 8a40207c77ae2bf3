package app.analytics

import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import com.torberio.scoop.data.remote.responses.popular.PopularSearchResponse
import result.ApiResult

/**
 * The internal analytics store: app opens, downloads and reading sessions are saved on the device
 * and uploaded to the analytics service in batches. Each send returns the service's answer.
 */
interface AnalyticsRepository {
    suspend fun sendAppOpenLogs(logs: List<AnalyticsAppOpen>): Any

    suspend fun sendDownloadLogs(logs: List<AnalyticsDownload>): Any

    suspend fun sendReadingLogs(logs: List<AnalyticsReading>): Any

    suspend fun deleteReadingsByUserId(userId: Int)

    /** The searches most made on the store, as the analytics service counts them. */
    suspend fun getPopularSearches(): ApiResult<List<PopularSearchResponse>>
}
