/*
 * Uploads stored readings by wrapping the list in an AnalyticsReadingBody and running the
 * repository's send flow on the IO dispatcher.
 */
package app.analytics2

import app.analytics.InternalAnalyticsRepository
import app.analytics.SendReadingAnalyticsFlow
import app.reader.handlers.ReaderFlowCollector
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import com.torberio.scoop.data.remote.requestBody.internalAnalytics.AnalyticsReadingBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AnalyticsSyncManager.readingUploadLambda(list: List<AnalyticsReading>){
    // Invoking the flow object yields the flow. Its responses go to a ReaderFlowCollector from the
    // reader handlers, built with this manager and 13.
    SendReadingAnalyticsFlow(
            repository as InternalAnalyticsRepository,
            AnalyticsReadingBody(list)
        )().flowOn(Dispatchers.IO)
        .collect(ReaderFlowCollector(this@readingUploadLambda,13))
}
