/*
 * Uploads stored app opens by wrapping the list in an AnalyticsAppOpenBody, building the send flow
 * against the repository, running it on the IO dispatcher and giving each response to an
 * AppOpenResponseCollector.
 */
package app.analytics2

import app.analytics.InternalAnalyticsRepository
import app.analytics.SendAppOpenAnalyticsFlow
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsAppOpenBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AnalyticsSyncManager.appOpenUploadLambda(list: List<AnalyticsAppOpen>){
    SendAppOpenAnalyticsFlow(
            repository as InternalAnalyticsRepository,
            AnalyticsAppOpenBody(list)
        )().flowOn(Dispatchers.IO)
        .collect(AppOpenResponseCollector(this@appOpenUploadLambda))
}
