/*
 * Uploads stored downloads by wrapping the list in an AnalyticsDownloadBody and building the send
 * flow against the repository. The flow runs on the IO dispatcher, and each response goes to a
 * DownloadResponseCollector bound to this manager.
 */
package app.analytics2

import app.analytics.InternalAnalyticsRepository
import app.analytics.SendDownloadAnalyticsFlow
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsDownloadBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AnalyticsSyncManager.downloadUploadLambda(list: List<AnalyticsDownload>){
    SendDownloadAnalyticsFlow(
            repository as InternalAnalyticsRepository,
            AnalyticsDownloadBody(list)
        )().flowOn(Dispatchers.IO)
        .collect(DownloadResponseCollector(this@downloadUploadLambda))
}
