package com.torberio.scoop.presentation.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.auth.LocalDataSource
import app.data.auth.OtpDeauthorizationRepository
import app.data.auth.verifyOtpFlow
import app.reader.handlers.ReaderFlowCollector
import com.torberio.scoop.data.remote.requestBody.login.DeauthorizeRequest
import com.torberio.scoop.data.remote.requestBody.login.VerifyOtpRequest
import com.torberio.scoop.data.remote.responses.auth.login.otp.OtpDeauthorizeResponseData
import com.torberio.scoop.domain.state.NetworkError
import com.torberio.scoop.domain.state.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Frees a device of an account at its device limit: the code e-mailed by the deauthorize request
 * is verified, and Resend asks for a new code.
 */
@HiltViewModel
class OtpVerificationViewModel @Inject constructor(
    private val localDataSource: LocalDataSource,
) : ViewModel() {
    /** The server's answer to the code: its message, "internet" when offline, "" on failure. */
    val phoneNumber = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val resendData = MutableLiveData<OtpDeauthorizeResponseData>()
    val resendError = MutableLiveData<String>()

    private val repository get() = localDataSource as OtpDeauthorizationRepository

    suspend fun verify(email: String, password: String, otpCode: String) {
        isLoading.postValue(true)
        repository.verifyOtpFlow(VerifyOtpRequest(email, password, otpCode))
            .collect(ReaderFlowCollector(this, 9))
    }

    suspend fun resend(email: String, password: String) {
        isLoading.postValue(true)
        val state = repository.deauthorize(DeauthorizeRequest(email, password))
        isLoading.postValue(false)
        when (state) {
            is UiState.Success -> state.data.body()?.data?.let { resendData.postValue(it) }
            is UiState.Error -> resendError.postValue(state.message)
            is NetworkError -> resendError.postValue("internet")
        }
    }
}
