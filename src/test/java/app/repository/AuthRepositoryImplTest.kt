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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.AuthResult

/**
 * Sign-up, password and sign-in jobs through AuthRepositoryImpl -> UserRepository -> UserService
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryImplTest {

    private val backend = ScoopBackend(maxDevices = 2).start()

    @After
    fun stop() = backend.stop()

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
    fun registerSetPasswordThenLoginGivesTokens() = runBlocking {
        registered("ani@example.com", "rahasia123")
        val login = repository("device-1").login("ani@example.com", "rahasia123")
        login as AuthResult.Success
        assertTrue(login.data.accessToken.isNotEmpty() && login.data.refreshToken.isNotEmpty())
        assertTrue(login.data.isFirstLogin)
        assertEquals("registered", (repository("device-1").fetchStatus("ani@example.com") as AuthResult.Success).data)
    }

    @Test
    fun wrongPasswordAndUsedCodeFailWithAuthErrors() = runBlocking {
        registered("budi@example.com", "rahasia123")
        val wrong = repository("device-1").login("budi@example.com", "salah-sandi")
        assertTrue((wrong as AuthResult.Failure).exception is UserAuthException)
        val reset = repository("device-1").resetPassword("not-a-code", "rahasia456", "rahasia456")
        assertTrue(reset is AuthResult.Failure)
    }

    @Test
    fun thirdDeviceIsRefusedWithTheDeviceLimit() = runBlocking {
        registered("citra@example.com", "rahasia123")
        assertTrue(repository("device-1").login("citra@example.com", "rahasia123") is AuthResult.Success)
        assertTrue(repository("device-2").login("citra@example.com", "rahasia123") is AuthResult.Success)
        val third = repository("device-3").login("citra@example.com", "rahasia123") as AuthResult.Failure
        assertEquals(2, third.code)
    }
}
