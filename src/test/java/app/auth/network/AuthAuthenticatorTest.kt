/*
 * Drives a real OkHttp stack that includes AuthAuthenticator against ScoopBackend, to show that an
 * access token the server has expired gets refreshed. signedIn creates and logs in an account over
 * a plain client, then writes the tokens into UserPreferences. stack builds the authenticated
 * client around that same preferences object. The test calls stack first and hands its prefs to
 * signedIn, so the session and the client share one DataStore file in the temporary folder.
 */
package app.auth.network

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.network.ApiClients
import app.preferences.SetAllPreferencesLambda
import app.preferences.UserPreferences
import backend.ScoopBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.data.request.auth.EmailRequest
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.data.service.UserService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The public client's token refresh: a 401 refreshes through the refresh client and retries (a
 * refused refresh ends the session: SignInJobsTest, through the profile tab).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthAuthenticatorTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    /**
     * Forwards each request unchanged, filling the interceptor slot the client builders take
     * without altering traffic.
     */
    private val passThrough = Interceptor { it.proceed(it.request()) }

    private fun plainUserService(): UserService =
        ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), passThrough), backend.baseUrl)
            .create(UserService::class.java)

    private fun signedIn(prefs: UserPreferences) = runBlocking {
        val service = plainUserService()
        service.registerUser(EmailRequest("dewi@example.com"))
        // The server's outbox keeps the mails sent to each address. The last one holds the code
        // after a "verify:" prefix, which is stripped here.
        val code = backend.outbox.getValue("dewi@example.com").last().removePrefix("verify:")
        // Spends the mailed code to set the password that the login below sends.
        service.resetUserPassword(ResetPasswordRequest("device-1", "rahasia123", "rahasia123", code))
        val data = service.loginUser(LoginUserRequest("dewi@example.com", "rahasia123", "device-1")).body()!!.data!!
        // Stores both tokens, the email and the id in one edit, and leaves the last two fields
        // empty.
        prefs.dataStore.edit(SetAllPreferencesLambda(data.accessToken!!, data.refreshToken!!, data.email!!, data.id!!, "", ""))
    }

    private fun stack(): Pair<UserPreferences, UserService> {
        val prefs = UserPreferences(PreferenceDataStoreFactory.create { File(folder.root, "user.preferences_pb") })
        val context = RuntimeEnvironment.getApplication()
        val authService = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), passThrough), backend.baseUrl)
            .create(AuthenticationService::class.java)
        // NetworkRequestInterceptor and AuthAuthenticator both get the prefs that signedIn fills.
        // The authenticator refreshes through authService, which sits on the separate refresh
        // client rather than on this one.
        val client = ApiClients.publicOkHttpClient(
            ApiClients.loggingInterceptor(),
            NetworkRequestInterceptor(prefs),
            NetworkConnectionInterceptor(context),
            AuthAuthenticator(prefs, context, authService),
            AppCheckInterceptor(FirebaseAppCheck.getInstance()),
            passThrough,
        )
        return prefs to ApiClients.retrofit(client, backend.baseUrl).create(UserService::class.java)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val (prefs, service) = stack()
        signedIn(prefs)
        val oldRefresh = prefs.refreshToken.first()
        // Invalidates the access tokens the server has issued, so the profile call below first
        // meets the 401 that starts a refresh.
        backend.expireAccessTokens()

        val profile = service.getUserProfile()

        assertTrue(profile.isSuccessful)
        assertEquals("dewi@example.com", profile.body()!!.data!!.email)
        // A changed refresh token shows that the refresh ran and that its new tokens were written
        // back to preferences, not only that the retried call succeeded.
        assertNotEquals(oldRefresh, prefs.refreshToken.first())
    }
}
