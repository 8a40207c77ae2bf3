/*
 * Shows that a code from the verification mail is refused the second time it is used, through an
 * AuthRepositoryImpl built on a real UserService. registered sends the verification mail and
 * spends its code on the first password. The test then reads the same code from the server's
 * outbox again and retries it. It expects an AuthResult.Failure that wraps UserAuthException.
 */
package app.repository

import android.app.Application
import app.network.ApiClients
import app.owned.UserRepository
import backend.ScoopBackend
import com.torberio.scoop.core.UserAuthException
import com.torberio.scoop.data.service.UserService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.AuthResult

/**
 * The password mail's code works once (a used code is refused), through AuthRepositoryImpl ->
 * UserRepository -> UserService against the backend stand-in; the sign-up and sign-in jobs run
 * through the screens (SignInJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryImplTest {

    private val backend = ScoopBackend(maxDevices = 2).start()

    @After
    fun stop() = backend.stop()

    /**
     * Each call builds a fresh client and repository, and only deviceId varies between them.
     */
    private fun repository(deviceId: String): AuthRepositoryImpl {
        val client = ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) })
        val service = ApiClients.retrofit(client, backend.baseUrl).create(UserService::class.java)
        return AuthRepositoryImpl(UserRepository(service), deviceId)
    }

    private fun registered(email: String, password: String) = runBlocking {
        val repository = repository("device-1")
        assertTrue(repository.sendVerificationEmail(email) is AuthResult.Success)
        val code = backend.outbox.getValue(email).last().removePrefix("verify:")
        assertTrue(repository.resetPassword(code, password, password) is AuthResult.Success)
    }

    @Test
    fun usedResetCodeFailsWithAnAuthError() = runBlocking {
        registered("budi@example.com", "rahasia123")
        // This is the same last mail that registered read, so the code has already been spent.
        val code = backend.outbox.getValue("budi@example.com").last().removePrefix("verify:")
        val reset = repository("device-1").resetPassword(code, "rahasia456", "rahasia456")
        // The cast itself fails the test if the second reset succeeded.
        assertTrue((reset as AuthResult.Failure).exception is UserAuthException)
    }
}
