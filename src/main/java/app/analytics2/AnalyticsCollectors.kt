package app.analytics2

import app.analytics.InternalAnalyticsRepository
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet
import timber.log.Timber

/*
 * The collectors of the internal analytics flows (app opens and downloads of the user, and the
 * service's answers to their uploads). A stored-events flow is a Room flow that emits again after
 * every write, so each collector acts on its first list only: the write it makes would else start
 * it again.
 */

/**
 * The user's stored app opens: online, they are sent (or a new app open when none is stored);
 * offline, a new app open is stored for a later send.
 */
class AppOpenCollector(
    private val isConnected: Boolean,
    private val manager: AnalyticsSyncManager,
) : FlowCollector<List<AnalyticsAppOpen>> {
    private var handled = false

    override suspend fun emit(value: List<AnalyticsAppOpen>) {
        if (handled) return
        handled = true
        if (isConnected) {
            manager.sendLogsAppOpenToServer(value.ifEmpty { listOf(manager.generateAppOpen()) })
        } else {
            (manager.repository as InternalAnalyticsRepository).saveAppOpen(manager.generateAppOpen())
        }
    }
}

/**
 * The user's stored downloads, then the download [downloadId] just made: online, the stored ones
 * and the new one are sent; offline, the new one is stored.
 */
class AllContentListener(
    private val manager: AnalyticsSyncManager,
    private val downloadId: Int,
) : FlowCollector<List<AnalyticsDownload>> {
    private var handled = false

    override suspend fun emit(value: List<AnalyticsDownload>) {
        if (handled) return
        handled = true
        val download = manager.generateDownload(downloadId, DOWNLOAD_SUCCESS)
        if (manager.enabled) {
            manager.sendLogsDownloadToServer(value + download)
        } else {
            (manager.repository as InternalAnalyticsRepository).internalAnalyticsDao.saveDownloads(download)
        }
    }

    companion object {
        const val DOWNLOAD_SUCCESS = "success"
    }
}

/** The answer to an app-open upload: a failure is logged, the events stay stored. */
class AppOpenResponseCollector(private val manager: AnalyticsSyncManager) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) = logUpload("app open", value)
}

/** The answer to a download upload: a failure is logged, the events stay stored. */
class DownloadResponseCollector(private val manager: AnalyticsSyncManager) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) = logUpload("download", value)
}

private fun logUpload(kind: String, value: ApiResult<*>) {
    when (value) {
        is ApiResult.Success -> Timber.tag("InternalAnalytics").d("$kind sent")
        is ApiResult.Failure -> Timber.tag("InternalAnalytics").d("$kind not sent: ${value.message}")
        is NoInternet -> Timber.tag("InternalAnalytics").d("$kind not sent: no internet")
    }
}
