/*
 * Builds the real AppDatabase on a file in Robolectric's application context, writes two app-open
 * rows for different users and reads them back through the analytics DAO, then inserts the same
 * search term twice into the history DAO.
 */
package com.torberio.scoop.data.local.database

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.torberio.scoop.data.local.entity.internalAnalytics.AnalyticsAppOpen
import com.torberio.scoop.data.local.entity.search.SearchHistoryEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    @Test
    fun opensWithItsSchemaAndKeepsRowsPerUser() = runBlocking {
        // allowMainThreadQueries keeps Room from refusing queries made on the thread that
        // runBlocking runs on.
        val db = Room.databaseBuilder(
            RuntimeEnvironment.getApplication(), AppDatabase::class.java, "ExampleLocal.db"
        ).allowMainThreadQueries().build()
        val dao = db.internalAnalyticsDao()
        dao.saveAppOpens(
            AnalyticsAppOpen("d1", "m", 1, "127.0.0.1", "2026-01-01 10:00", "7"),
            AnalyticsAppOpen("d2", "m", 1, "127.0.0.1", "2026-01-01 10:01", "8"),
        )
        // The last field of each row carries the user, so asking for user 7 returns only d1, while
        // both rows still count as not yet sent.
        assertEquals(listOf("d1"), dao.getAppOpensByUserId(7).first().map { it.deviceId })
        assertEquals(2, dao.getAppOpenNotSent().size)
        // Inserting the same term twice must not throw; nothing is asserted about how many rows
        // remain.
        db.historySearchDao().insertLastSearch(SearchHistoryEntity("atlas"))
        db.historySearchDao().insertLastSearch(SearchHistoryEntity("atlas"))
        db.close()
    }
}
