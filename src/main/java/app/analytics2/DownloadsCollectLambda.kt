/*
 * Collects the current user's stored downloads, read on the IO dispatcher, into an
 * AllContentListener that receives this manager and the given download id.
 */
package app.analytics2

import app.analytics.InternalAnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AnalyticsSyncManager.downloadsCollectLambda(downloadId: Int) {
    (repository as InternalAnalyticsRepository).internalAnalyticsDao.getDownloadsByUserId(userPreferences.userId())
        .flowOn(Dispatchers.IO)
        .collect(AllContentListener(this@downloadsCollectLambda, downloadId))
}
