package com.torberio.scoop.presentation.auth.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import result.AuthResult
import javax.inject.Inject
import kotlin.coroutines.Continuation

/**
 * Reset password from the e-mailed link: a new password that meets four rules (eight characters,
 * a capital, a number and a symbol, and a matching confirmation), sent with the link's token.
 */
@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {
    /** Rule states: 0 not checked yet, 1 broken, 2 met. */
    data class UiState(
        val isSaveEnabled: Boolean = false,
        val isResetEnabled: Boolean = true,
        val minEight: Int = 0,
        val upper: Int = 0,
        val numberSpecial: Int = 0,
        val match: Int = 0,
    )

    val password = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")
    val uiState = MutableStateFlow(UiState())

    /** True when the confirmation is given and differs from the password. */
    private val _events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events: SharedFlow<Boolean> = _events

    val resetResult = MutableLiveData<AuthResult<*>?>()

    fun validateConfirm() {
        val confirm = confirmPassword.value
        val matches = confirm.isNotEmpty() && confirm == password.value
        uiState.update { it.copy(match = if (matches) 2 else 1) }
        _events.tryEmit(confirm.isNotEmpty() && !matches)
    }

    fun updateSubmitState() {
        uiState.update {
            it.copy(isSaveEnabled = it.minEight == 2 && it.upper == 2 && it.numberSpecial == 2 && it.match == 2)
        }
    }

    suspend fun resetPassword(token: String) {
        resetResult.postValue(authRepository.resetPassword(token, password.value, confirmPassword.value))
    }
}

/** Save: sends the new password with the link's token. */
class ResetPasswordCoroutine(
    private val viewModel: ResetPasswordViewModel,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetPassword(token)
}
