package com.torberio.scoop.presentation.login.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.data.auth.LocalDataSource
import app.data.auth.OtpDeauthorizationRepository
import app.order.history.DispatchingSupplier
import app.preferences.UserPreferences
import com.torberio.scoop.core.NoInternetConnection
import com.torberio.scoop.data.remote.requestBody.login.DeauthorizeRequest
import com.torberio.scoop.data.remote.responses.auth.login.otp.OtpDeauthorizeResponseData
import com.torberio.scoop.domain.state.NetworkError
import com.torberio.scoop.domain.state.UiState
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import domain.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import reminder.ReminderRepository
import result.AuthResult
import app.epub.CommonUtils
import com.useinsider.insider.Insider
import javax.inject.Inject

/**
 * Login screen state: the typed email and password, the login call and, when the account has
 * reached its device limit, the request that frees a device by an emailed OTP.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    val localDataSource: LocalDataSource,
    val reminderRepository: ReminderRepository,
    val userPreferences: UserPreferences,
    val analyticsManager: AnalyticsLogger,
    val trackingManager: app.analytics2.AnalyticsSyncManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    val email = MutableStateFlow("")
    val password = MutableStateFlow("")

    /** True while both fields hold valid values: the login button follows it. */
    val loginFlow: Flow<Boolean> = combine(email, password) { mail, pw ->
        CommonUtils.isValidEmail(mail) && pw.length >= 8
    }

    val isLoading = MutableLiveData<Boolean>()
    val isFirstLogin = MutableLiveData<Boolean>()
    val deauthorizeData = MutableLiveData<OtpDeauthorizeResponseData>()
    val noInternet = MutableLiveData<Boolean>()

    /** The session work of a login that returns to its caller instead of opening Main. */
    val sessionManager = SessionManager()

    inner class SessionManager {
        /** Re-arms the logged-in user's daily reading reminder, with the application context. */
        suspend fun saveLoginContext(context: Context) = AppOpenCollector(this@LoginViewModel, context).run()
    }

    /** One-off messages: a String (device limit reached), an Exception or a string resource id. */
    val event = MutableLiveData<Event<Any>>()

    fun login(email: String, password: String) {
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = authRepository.login(email, password)) {
                is AuthResult.Success -> {
                    val user = result.data
                    LicenseSessionManager(
                        this@LoginViewModel, user.email, user.accessToken, user.refreshToken, user.id,
                        "${user.firstName} ${user.lastName}".trim(), "", true
                    ) {
                        DispatchingSupplier(6, this@LoginViewModel, user).invoke()
                    }.run(this)
                    AppOpenCollector(this@LoginViewModel, context).run()
                }

                is AuthResult.Failure -> {
                    isLoading.postValue(false)
                    val error = result.exception
                    // The login call reports the account's device limit in the failure code.
                    if ((result.code ?: 0) > 0) {
                        event.postValue(Event(error.message.orEmpty()))
                    } else if (error is NoInternetConnection) {
                        noInternet.postValue(true)
                    } else {
                        event.postValue(Event(error))
                    }
                }
            }
        }
    }

    suspend fun deauthorize(request: DeauthorizeRequest) {
        isLoading.postValue(true)
        val state = (localDataSource as OtpDeauthorizationRepository).deauthorize(request)
        isLoading.postValue(false)
        when (state) {
            is UiState.Success -> state.data.body()?.data?.let { deauthorizeData.postValue(it) }
            is UiState.Error -> event.postValue(Event(Exception(state.message)))
            is NetworkError -> noInternet.postValue(true)
        }
    }

    /** Sends the logged-in user to the messaging SDK. */
    fun sendInsiderAnalytics(refreshToken: String, userId: Int, name: String, avatarUrl: String) {
        Insider.Instance.currentUser.setName(name).setCustomAttributeWithInt("user_id", userId)
    }
}
