/*
 * Records a page view by launching a save on the analytics manager's own scope on the IO
 * dispatcher, so invoke returns without waiting for the write to finish.
 */
package app.reader.handlers

import app.analytics2.ReadingSaveLambda
import com.torberio.scoop.presentation.reader.ReaderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports page view analytics.
 */
class PageViewAnalyticsLambda(
    private val activity: ReaderActivity,
    private val pageOrientation: String,
    private val positionX: Double,
    private val positionY: Double,
    private val onlineStatus: String,
    private val pageNumber: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.internalAnalyticsManager.scope.launch(Dispatchers.IO) {
            // The coordinates are truncated to Int and sent as screen width and height, so 1079.9
            // becomes 1079, and the single page number is sent as a one-item list.
            ReadingSaveLambda(
                internalAnalyticsManager = activity.internalAnalyticsManager,
                bookId = activity.viewModel().bookId,
                pageOrientation = pageOrientation,
                screenWidth = positionX.toInt(),
                screenHeight = positionY.toInt(),
                status = onlineStatus,
                page = listOf(pageNumber)
            ).invoke(this)
        }
    }
}
