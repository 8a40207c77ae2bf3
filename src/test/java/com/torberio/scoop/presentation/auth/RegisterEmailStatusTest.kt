package com.torberio.scoop.presentation.auth

import android.app.Application
import android.os.Looper
import app.network.ApiClients
import app.owned.UserRepository
import app.repository.AuthRepositoryImpl
import backend.ScoopBackend
import com.torberio.scoop.data.service.UserService
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.AuthResult
import state.VerifyEmailStateAlreadyRegistered
import state.VerifyEmailStateReady
import state.VerifyEmailStateUseThisEmail
import usecase.CheckEmailStatusUseCase

/** Register job: the e-mail check, "use this e-mail → Continue", and the verification mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterEmailStatusTest {
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    private fun viewModel(): AuthViewModel {
        val client = ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) })
        val service = ApiClients.retrofit(client, backend.baseUrl).create(UserService::class.java)
        val repository = AuthRepositoryImpl(UserRepository(service), "device-1")
        return AuthViewModel(repository, CheckEmailStatusUseCase(repository))
    }

    private fun AuthViewModel.check(email: String): Any? {
        runBlocking { sendEmail(email) }
        shadowOf(Looper.getMainLooper()).idle()
        return emailStatusLiveData.value
    }

    @Test
    fun newEmailIsConfirmedThenMailedThenWaitsForVerification() {
        val viewModel = viewModel()
        assertEquals(VerifyEmailStateUseThisEmail, viewModel.check("dewi@example.com"))

        runBlocking { viewModel.refreshAuthStatus() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.authStatusLiveData.value is AuthResult.Success)
        assertTrue(backend.outbox.getValue("dewi@example.com").single().startsWith("verify:"))

        assertEquals(VerifyEmailStateReady, viewModel.check("dewi@example.com"))
    }

    @Test
    fun verifiedEmailIsAlreadyRegistered() {
        val viewModel = viewModel()
        viewModel.check("eka@example.com")
        runBlocking { viewModel.refreshAuthStatus() }
        val code = backend.outbox.getValue("eka@example.com").last().removePrefix("verify:")
        runBlocking { viewModel.repository.resetPassword(code, "rahasia123", "rahasia123") }
        assertEquals(VerifyEmailStateAlreadyRegistered, viewModel.check("eka@example.com"))
    }
}
