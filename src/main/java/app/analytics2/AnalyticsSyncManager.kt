/*
 * Builds analytics records for app opens, downloads and readings, and hands them to the repository
 * on a background scope. Each generate method takes one local timestamp, reads the device id,
 * model, IP address and user id, and hashes device id plus timestamp into a checksum. Sends and
 * deletes run as coroutines on one supervised scope.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import android.os.Build
import app.analytics.AnalyticsRepository
import app.epub.DeviceUtils
import app.epub.EpubCrypto
import app.network.NetworkChecker
import app.preferences.UserPreferences
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsDownload
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AnalyticsSyncManager @Inject constructor(
    val repository: AnalyticsRepository,
    val userPreferences: UserPreferences,
    val context: Context
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later sends still run.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Read once at construction, so it reflects connectivity at that moment only and is not
     * refreshed on later calls.
     */
    val enabled = NetworkChecker.isConnected(context.applicationContext as Application)

    /** Records the app open of the user now logged in: sent when online, else kept for later. */
    suspend fun send() = appOpenLambda()

    /**
     * Uses the user id held in preferences when the coroutine runs; the returned Job lets callers
     * wait for the delete.
     */
    internal fun deleteReadingsByUserId(): Job = scope.launch {
        repository.deleteReadingsByUserId(userPreferences.userId())
    }

    /**
     * The timestamp is taken once through let so the stored time and the checksum input match;
     * runBlocking blocks the caller until the IP address and user id are read.
     */
    internal fun generateAppOpen(): AnalyticsAppOpen = LocalDateTime.now().toString().let { time -> AnalyticsAppOpen(
        DeviceUtils.getDeviceIds(context),
        Build.MODEL,
        2,
        runBlocking { DeviceUtils.getIpAddress() },
        time,
        runBlocking { userPreferences.userId() }.toString(),
        hashDeviceTime(DeviceUtils.getDeviceIds(context), time)
    ) }

    internal fun generateDownload(itemId: Int, itemName: String): AnalyticsDownload = LocalDateTime.now().toString().let { time -> AnalyticsDownload(
        DeviceUtils.getDeviceIds(context),
        Build.MODEL,
        2,
        runBlocking { DeviceUtils.getIpAddress() },
        time,
        runBlocking { userPreferences.userId() }.toString(),
        itemId,
        itemName,
        hashDeviceTime(DeviceUtils.getDeviceIds(context), time)
    ) }

    internal fun generateReading(
        itemId: Int,
        itemName: String,
        firstPage: Int,
        lastPage: Int,
        readingType: String,
        pages: List<Int>
    ): AnalyticsReading = LocalDateTime.now().toString().let { time -> AnalyticsReading(
        DeviceUtils.getDeviceIds(context),
        Build.MODEL,
        2,
        runBlocking { DeviceUtils.getIpAddress() },
        time,
        runBlocking { userPreferences.userId() }.toString(),
        itemId,
        itemName,
        firstPage,
        lastPage,
        readingType,
        pages,
        hashDeviceTime(DeviceUtils.getDeviceIds(context), time)
    ) }

    internal fun sendLogsAppOpenToServer(logs: List<AnalyticsAppOpen>) {
        scope.launch(Dispatchers.IO) {
            repository.sendAppOpenLogs(logs)
        }
    }

    internal fun sendLogsDownloadToServer(logs: List<AnalyticsDownload>) {
        scope.launch(Dispatchers.IO) {
            repository.sendDownloadLogs(logs)
        }
    }

    /**
     * Unlike the app-open and download senders, this returns its Job so callers can wait for the
     * upload.
     */
    internal fun sendLogsReadingToServer(logs: List<AnalyticsReading>): Job =
        scope.launch(Dispatchers.IO) {
            repository.sendReadingLogs(logs)
        }

    companion object {
        // Checksum over the device id and a timestamp
        @JvmStatic
        private fun hashDeviceTime(deviceId: String, time: String): String {
            // The strings are joined without a separator, e.g. device id "abc" and time "12:00"
            // hash the input "abc12:00".
            return EpubCrypto.sha256(deviceId + time)
        }
    }
}
