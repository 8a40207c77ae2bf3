package app.analytics2

import android.app.Application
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
                // Stored logs are sent instead of the new reading. The new reading is sent only
                // when none are stored.
                if (logs.isNotEmpty()) {
                    sendLogsReadingToServer(logs)
                } else {
                    sendLogsReadingToServer(
                        listOf(
                            generateReading(duration, flashCount, indexTextValue, pauseCount, screenType, screenValue)
                        )
                    )
                }
            } catch (e: OutOfMemoryError) {
                // A failed send, even an out-of-memory one, clears the user's stored readings
                // rather than keeping them.
                deleteReadingsByUserId()
            } catch (e: Exception) {
                deleteReadingsByUserId()
            }
        } else {
            (repository as InternalAnalyticsRepository).internalAnalyticsDao
                .saveReadings(generateReading(duration, flashCount, indexTextValue, pauseCount, screenType, screenValue))
        }

    } catch (e: Throwable) {
        // Failures outside the send, such as loading logs or saving offline, also clear stored
        // readings.
        deleteReadingsByUserId()
    }
}
