package app.analytics

import com.torberio.scoop.data.local.dao.InternalAnalyticsDao
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.remote.services.AnalyticsService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InternalAnalyticsRepository @Inject constructor(
    val analyticsService: AnalyticsService,
    private val internalAnalyticsDao: InternalAnalyticsDao
) : AnalyticsRepository {
    suspend fun saveAppOpen(appOpens: AnalyticsAppOpen) {
        internalAnalyticsDao.saveAppOpens(appOpens)
    }

    /**
     * Types 0, 1 and 2 select unsent app opens, readings and downloads. Any other value returns
     * Unit, so callers must narrow the result's type.
     */
    suspend fun runOnIo(type: Int) = withContext(Dispatchers.IO) {
        when (type) {
            0 -> internalAnalyticsDao.getAppOpenNotSent()
            1 -> internalAnalyticsDao.getReadingNotSent()
            2 -> internalAnalyticsDao.getDownloadNotSent()
        }
    }
}
