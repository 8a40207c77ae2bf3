package com.torberio.scoop.presentation.auth

import android.app.Application
import android.os.Looper
import app.network.ApiClients
import app.owned.UserRepository
import app.repository.AuthRepositoryImpl
import backend.ScoopBackend
import com.torberio.scoop.data.service.UserService
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.AuthResult
import usecase.CheckEmailStatusUseCase

/** Forgot password, then reset it with the e-mailed code; Save waits for a matching confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordJobTest {
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    private fun repository() = AuthRepositoryImpl(
        UserRepository(
            ApiClients.retrofit(
                ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { it.proceed(it.request()) }),
                backend.baseUrl,
            ).create(UserService::class.java)
        ),
        "device-1",
    )

    @Test
    fun forgottenPasswordIsResetFromTheMailedCode() {
        val repository = repository()
        runBlocking {
            repository.sendVerificationEmail("gita@example.com")
            val verify = backend.outbox.getValue("gita@example.com").last().removePrefix("verify:")
            repository.resetPassword(verify, "Lama#1234", "Lama#1234")
        }
        val auth = AuthViewModel(repository, CheckEmailStatusUseCase(repository))
        runBlocking { auth.forgotPassword("gita@example.com") }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(auth.authStatusLiveData.value is AuthResult.Success)
        val code = backend.outbox.getValue("gita@example.com").last().removePrefix("reset:")

        val reset = ResetPasswordViewModel(repository)
        reset.password.value = "Baru#5678"
        reset.confirmPassword.value = "Baru#567"
        reset.validateConfirm()
        assertFalse(reset.uiState.value.match == 2)
        reset.confirmPassword.value = "Baru#5678"
        reset.validateConfirm()
        assertTrue(reset.uiState.value.match == 2)

        runBlocking { reset.resetPassword(code) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reset.resetResult.value is AuthResult.Success)
        assertTrue(runBlocking { repository.login("gita@example.com", "Baru#5678") } is AuthResult.Success)
    }
}
