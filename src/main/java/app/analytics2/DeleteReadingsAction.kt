package app.analytics2

import app.analytics.InternalAnalyticsRepository

class DeleteReadingsAction(
    private val session: InternalAnalyticsSender
) {
    /**
     * Needs the repository to be InternalAnalyticsRepository; any other type throws
     * ClassCastException.
     */
    suspend fun run() {
        (session.repository as InternalAnalyticsRepository).internalAnalyticsDao.deleteReadingsByUserId(
            session.userPreferences.getUserId()
        )
    }
}
