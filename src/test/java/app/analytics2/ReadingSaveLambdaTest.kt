/*
 * Checks that saving a new page-view reading through AnalyticsSyncManager also uploads the
 * readings already stored in the Room database. The test builds a real Room database, and a
 * Retrofit AnalyticsService on the refresh client with an interceptor that adds a fixed bearer
 * token. It also builds a DataStore-backed UserPreferences in a temporary folder and wires all
 * three into the manager. It stores one reading directly, passes a second to readingSaveLambda,
 * and then polls the server's count of readings.
 */
package app.analytics2

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.analytics.InternalAnalyticsRepository
import app.network.ApiClients
import app.preferences.UserPreferences
import backend.ScoopBackend
import com.torberio.scoop.data.local.database.AppDatabase
import com.torberio.scoop.data.remote.services.AnalyticsService
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The reader's page-view save online, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingSaveLambdaTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Started when the test instance is built, and JUnit builds one instance per test method, so
     * each test gets its own server, which stop() shuts down.
     */
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewReadingIsSentWithTheStoredOnes() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "readings.db").build()
        val token = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t").build()) }
        val service = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), token), backend.baseUrl)
            .create(AnalyticsService::class.java)
        val manager = AnalyticsSyncManager(
            InternalAnalyticsRepository(service, db.internalAnalyticsDao()),
            UserPreferences(PreferenceDataStoreFactory.create { File(folder.root, "user.preferences_pb") }),
            context,
        )
        // Seeds the database with a reading for page 1, so the upload has to include a reading the
        // manager did not just create.
        db.internalAnalyticsDao().saveReadings(manager.generateReading(101, "portrait", 1080, 1920, "online", listOf(1)))

        manager.readingSaveLambda(101, "portrait", 1080, 1920, "online", listOf(2))

        // The stored reading and the new one.
        repeat(100) { if (backend.analyticsCount("readings") < 2) Thread.sleep(50) }
        // The poll above waits at most about 5 s (100 rounds of 50 ms) and falls through without
        // failing, so this assertion is what reports a missing upload.
        assertEquals(2, backend.analyticsCount("readings"))
        db.close()
    }
}
