package app.analytics2

import kotlinx.coroutines.CoroutineScope

/**
 * The reader's page-view save, run in the analytics manager's scope: the reading of [page] of the
 * book, stored or sent by [readingSaveLambda].
 */
class ReadingSaveLambda(
    private val internalAnalyticsManager: AnalyticsSyncManager,
    private val bookId: Int,
    private val pageOrientation: String,
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val status: String,
    private val page: List<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        internalAnalyticsManager.readingSaveLambda(bookId, pageOrientation, screenWidth, screenHeight, status, page)
}
