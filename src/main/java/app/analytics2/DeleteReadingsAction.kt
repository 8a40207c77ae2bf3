package app.analytics2

import app.analytics.InternalAnalyticsRepositoryImpl

class DeleteReadingsAction(
    private val session: InternalAnalyticsSender
) {
    /**
     * Needs the repository to be InternalAnalyticsRepositoryImpl; any other type throws
     * ClassCastException.
     */
    suspend fun run() {
        (session.repository as InternalAnalyticsRepositoryImpl).internalAnalyticsDao.deleteReadingsByUserId(
            session.userPreferences.getUserId()
        )
    }
}
