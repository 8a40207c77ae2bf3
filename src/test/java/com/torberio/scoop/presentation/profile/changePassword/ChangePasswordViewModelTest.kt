package com.torberio.scoop.presentation.profile.changePassword

import android.app.Application
import android.os.Looper
import app.network.ApiClients
import app.owned.UserRepository
import app.repository.AuthRepositoryImpl
import backend.ScoopBackend
import com.torberio.scoop.data.service.UserService
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel
import com.torberio.scoop.presentation.profile.changePassword.viewModel.submitPasswordChange
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.AuthResult

/** Change password job: the field rules of the view model and the change on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordViewModelTest {
    private val backend = ScoopBackend().start()
    private var accessToken = ""

    @After
    fun stop() = backend.stop()

    private fun repository() = AuthRepositoryImpl(
        UserRepository(
            ApiClients.retrofit(
                ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("Authorization", "JWT $accessToken").build())
                }),
                backend.baseUrl,
            ).create(UserService::class.java)
        ),
        "device-1",
    )

    private fun signedIn(email: String, password: String) = runBlocking {
        val repository = repository()
        repository.sendVerificationEmail(email)
        val code = backend.outbox.getValue(email).last().removePrefix("verify:")
        repository.resetPassword(code, password, password)
        accessToken = (repository.login(email, password) as AuthResult.Success).data.accessToken
    }

    /** What the three field watchers do once typing stops. */
    private fun ChangePasswordViewModel.type(old: String, new: String, confirm: String) {
        oldPassword.value = old
        newPassword.value = new
        confirmPassword.value = confirm
        validateConfirmPassword()
        updatePasswordMatch()
        updateSubmitButton()
    }

    @Test
    fun newPasswordDifferentFromOldAndConfirmedIsSavedOnTheServer() {
        signedIn("fajar@example.com", "Rahasia#123")
        val viewModel = ChangePasswordViewModel(repository())
        viewModel.type("Rahasia#123", "Baru#4567", "Baru#4567")
        assertTrue(viewModel.state.value.submitButtonEnable)

        runBlocking { viewModel.submitPasswordChange() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.changeResult.value is AuthResult.Success)
        assertTrue(runBlocking { repository().login("fajar@example.com", "Baru#4567") } is AuthResult.Success)
        assertTrue(runBlocking { repository().login("fajar@example.com", "Rahasia#123") } is AuthResult.Failure)
    }

    @Test
    fun sameAsOldOrUnconfirmedPasswordCannotBeSaved() {
        val viewModel = ChangePasswordViewModel(repository())
        viewModel.type("Rahasia#123", "Rahasia#123", "Rahasia#123")
        assertEquals(true, viewModel.passwordsMatch.value)
        assertFalse(viewModel.state.value.submitButtonEnable)

        val other = ChangePasswordViewModel(repository())
        other.type("Rahasia#123", "Baru#4567", "Baru#4568")
        assertTrue(other.state.value.confirmPasswordHasError)
        assertEquals(ChangePasswordViewModel.CHILD_FAILED, other.state.value.requireMatchState)
        assertFalse(other.state.value.submitButtonEnable)
    }
}
