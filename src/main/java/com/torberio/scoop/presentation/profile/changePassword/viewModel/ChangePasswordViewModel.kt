package com.torberio.scoop.presentation.profile.changePassword.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import domain.AuthRepository
import result.AuthResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    val repository: AuthRepository
) : ViewModel() {

    data class PasswordState(
        val oldPasswordHasError: Boolean = false,
        val newPasswordHasError: Boolean = false,
        val confirmPasswordHasError: Boolean = false,
        val requireCharsState: Int = 0,
        val requireCapitalState: Int = 0,
        val requireNumberState: Int = 0,
        val requireMatchState: Int = 0,
        val submitButtonEnable: Boolean = false
    )

    /**
     * The password watchers update mutableState; the UI collects the read-only state.
     */
    val mutableState = MutableStateFlow(PasswordState())
    val state: StateFlow<PasswordState> = mutableState.asStateFlow()

    val changeResult = MutableLiveData<AuthResult<*>>()

    /**
     * Values for the require*State fields: not yet checked, failed, passed.
     */
    companion object {
        const val CHILD_INITIATE = 0
        const val CHILD_FAILED = 1
        const val CHILD_PASSED = 2
    }

    /**
     * True when the new password equals the old one; null until updatePasswordMatch first sets it.
     */
    val isSameAsOldPassword = MutableLiveData<Boolean>()

    // Values
    val newPassword = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")
    val oldPassword = MutableStateFlow("")


    fun validateConfirmPassword() {
        val isMatch = confirmPassword.value == newPassword.value
        mutableState.update {
            it.copy(
                confirmPasswordHasError = !isMatch,
                requireMatchState = if (isMatch) CHILD_PASSED else CHILD_FAILED
            )
        }
        updatePasswordMatch()
    }

    fun updatePasswordMatch() {

        // While the confirm error flag or a rule error of the new password is set, isSameAsOldPassword
        // and newPasswordHasError keep their previous values; an error for repeating the old
        // password (isSameAsOldPassword true) is recomputed.
        if (state.value.confirmPasswordHasError || (state.value.newPasswordHasError && isSameAsOldPassword.value != true))
            return

        // Nothing is recomputed until all three fields are non-empty.
        if (newPassword.value.isNotEmpty() && confirmPassword.value.isNotEmpty() && oldPassword.value.isNotEmpty()) {
            val match = newPassword.value == oldPassword.value
            isSameAsOldPassword.value = match
            mutableState.update {
                it.copy(
                    newPasswordHasError = match
                )
            }
        }
    }

    fun updateSubmitButton() {
        // With any field empty, submitButtonEnable keeps its last value instead of being switched
        // off.
        if (newPassword.value.isNotEmpty() && confirmPassword.value.isNotEmpty() && oldPassword.value.isNotEmpty()) {
            mutableState.update {
                it.copy(
                    submitButtonEnable = !it.newPasswordHasError && !it.confirmPasswordHasError && isSameAsOldPassword.value == false
                )
            }
        }
    }
}
