package app.analytics2

import android.app.Application
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.analytics.InternalAnalyticsRepository
import app.network.NetworkChecker
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsReading

suspend fun AnalyticsSyncManager.readingSaveLambda(duration:Int, flashCount:String, indexTextValue:Int, pauseCount:Int,
                                                   screenType:String, screenValue:List<Int>) {
    try {
        val logs = (repository as InternalAnalyticsRepository)
            .runOnIo(type = 1) as List<AnalyticsReading>

        val isConnected = NetworkChecker.isConnected(context.applicationContext as Application)

        // Offline, the new reading is stored locally for a later send.
        if (isConnected) {
            try {
                // Stored logs are sent together with the new reading. The new reading is sent alone
                // when none are stored.
                if (logs.isNotEmpty()) {
                    sendLogsReadingToServer(
                        logs + generateReading(duration, flashCount, indexTextValue, pauseCount, screenType, screenValue)
                    )
                } else {
                    sendLogsReadingToServer(
                        listOf(
                            generateReading(duration, flashCount, indexTextValue, pauseCount, screenType, screenValue)
                        )
                    )
                }
            } catch (e: OutOfMemoryError) {
                // An out-of-memory send clears the user's stored readings rather than keeping them.
                deleteReadingsByUserId()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Other failed sends keep the stored readings and store the new one for a later send.
                (repository as InternalAnalyticsRepository).internalAnalyticsDao
                    .saveReadings(generateReading(duration, flashCount, indexTextValue, pauseCount, screenType, screenValue))
            }
        } else {
            (repository as InternalAnalyticsRepository).internalAnalyticsDao
                .saveReadings(generateReading(duration, flashCount, indexTextValue, pauseCount, screenType, screenValue))
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Failures outside the send, such as loading logs or saving offline, are logged and
        // stored readings are kept.
        Log.e("AnalyticsSyncManager", "Reading save failed", e)
    }
}
