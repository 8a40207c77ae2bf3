/*
 * Shows that a reading position synced through DataRepositoryImpl comes back on the next fetch,
 * with requests going over the authenticated public client to ScoopBackend. signedInRepository
 * logs an account in over a plain client and writes the session into one DataStore. It hands that
 * store to both the session preferences the interceptors use and the local preferences the
 * repository uses. The aliased imports tell two UserPreferences types apart and give
 * UserRepository the remote-data-source name it has here.
 */
package app.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.network.ApiClients
import app.preferences.SetAllPreferencesLambda
import backend.ScoopBackend
import com.google.firebase.appcheck.FirebaseAppCheck
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.data.request.auth.EmailRequest
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.data.service.UserService
import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import params.SyncItemReadingParam
import java.io.File
import app.owned.UserPreferences as LocalUserPreferences
import app.owned.UserRepository as UserRemoteDataSource
import app.preferences.UserPreferences as SessionPreferences

/**
 * The signed-in user's data through DataRepositoryImpl on the public client against the backend
 * stand-in: the reading-position sync (profile and sign-out run through the screens: SignInJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    /**
     * Blocks because the account setup is suspend work. It also returns the session, which the
     * test does not use.
     */
    private fun signedInRepository(): Pair<DataRepositoryImpl, SessionPreferences> = runBlocking {
        // One store is wrapped twice below, so the token written here is the one both the
        // interceptors and the repository see.
        val store = PreferenceDataStoreFactory.create { File(folder.root, "user.preferences_pb") }
        val session = SessionPreferences(store)
        val context = RuntimeEnvironment.getApplication()
        val passThrough = Interceptor { it.proceed(it.request()) }
        val plain = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), passThrough), backend.baseUrl)
        val users = plain.create(UserService::class.java)
        users.registerUser(EmailRequest("eka@example.com"))
        val code = backend.outbox.getValue("eka@example.com").last().removePrefix("verify:")
        users.resetUserPassword(ResetPasswordRequest("device-1", "rahasia123", "rahasia123", code))
        val login = users.loginUser(LoginUserRequest("eka@example.com", "rahasia123", "device-1")).body()!!.data!!
        // The session is stored before any request goes over the public client built below.
        store.edit(SetAllPreferencesLambda(login.accessToken!!, login.refreshToken!!, login.email!!, login.id!!, "Eka", ""))

        // The authenticator's AuthenticationService comes from plain, so a token refresh does not
        // pass back through this client's own authenticator.
        val client = ApiClients.publicOkHttpClient(
            ApiClients.loggingInterceptor(), NetworkRequestInterceptor(session), NetworkConnectionInterceptor(context),
            AuthAuthenticator(session, context, plain.create(AuthenticationService::class.java)),
            AppCheckInterceptor(FirebaseAppCheck.getInstance()), passThrough,
        )
        val service = ApiClients.retrofit(client, backend.baseUrl).create(UserService::class.java)
        DataRepositoryImpl(LocalUserPreferences(store), UserRemoteDataSource(service), context) to session
    }

    @Test
    fun syncedReadingPositionComesBack() = runBlocking {
        val (repository, _) = signedInRepository()
        // Before any sync, item 101 reports (0, "") as its position.
        assertEquals(Pair(0, ""), repository.fetchReadingPosition(101))
        // Sends item 101 with two numeric fields of 12 and a location path. The fetch below must
        // return 12 and that same path.
        assertTrue(repository.syncReadingItem(SyncItemReadingParam(101, 12, 12, "/6/4!/4/2")) is DomainResource.Success)
        assertEquals(Pair(12, "/6/4!/4/2"), repository.fetchReadingPosition(101))
    }
}
