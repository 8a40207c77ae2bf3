/*
 * Drives EmailVerificationViewModel against a local ScoopBackend through the app's Retrofit user
 * service and an AuthRepositoryImpl, with user preferences kept in a DataStore file in a temporary
 * folder. The first email is sent through the repository directly; the view model then reports the
 * chance counter, and each resend moves it on until the server refuses. Results arrive
 * asynchronously, so every check polls with until, which also runs the main looper.
 */
package com.torberio.scoop.presentation.auth.verification

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.network.ApiClients
import app.owned.UserRepository
import app.preferences.UserPreferences
import app.repository.AuthRepositoryImpl
import backend.ScoopBackend
import com.torberio.scoop.data.service.UserService
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Resending stops at the server's last chance with its message (chances and cooldown: SignInJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailVerificationTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * The backend starts when the test instance is built and is stopped after each test.
     */
    private val backend = ScoopBackend().start()
    /**
     * The file lambda is only asked for its path when the store is first used, after the rule has
     * created its folder.
     */
    private val store = PreferenceDataStoreFactory.create { File(folder.root, "user.preferences_pb") }

    @After
    fun stop() = backend.stop()

    /**
     * The interceptor passed in forwards each request unchanged; the device id is fixed.
     */
    private val repository = AuthRepositoryImpl(
        UserRepository(
            ApiClients.retrofit(
                ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) }),
                backend.baseUrl,
            ).create(UserService::class.java)
        ),
        "device-1",
    )

    /**
     * Polls every 20 ms, idling the main looper each time so posted LiveData values land, and
     * fails after 15 seconds.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun resendStopsAtTheLimitWithTheServersMessage() {
        // One email goes out before the screen exists; with the two resends below the outbox ends
        // holding three.
        runBlocking { repository.sendVerificationEmail("sari@example.com") }
        val screen = EmailVerificationViewModel(repository, UserPreferences(store))
        screen.checkCooldown("sari@example.com")
        until { screen.chanceLiveData.value == "(2/3)" }
        screen.resend()
        until { screen.chanceLiveData.value == "(3/3)" }
        screen.resend()
        until { screen.errorLiveData.value != null }
        // The message checked is the server's own text.
        assertEquals("Verification limit reached", screen.errorLiveData.value!!.message)
        assertEquals(3, backend.outbox.getValue("sari@example.com").size)
    }
}
