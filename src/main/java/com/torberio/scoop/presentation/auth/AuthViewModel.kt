/*
 * Holds the repository, the use case and the state that this package's extension functions share.
 * sendEmail stores email, and refreshAuthStatus reads it later. Results reach observers through
 * the LiveData fields.
 */
package com.torberio.scoop.presentation.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.AuthRepository
import result.AuthResult
import usecase.CheckEmailStatusUseCase
import javax.inject.Inject

@HiltViewModel
class AuthViewModel @Inject constructor(
    val repository: AuthRepository,
    val checkEmailStatusUseCase: CheckEmailStatusUseCase
) : ViewModel() {
    var email = ""
    val authStatusLiveData = MutableLiveData<AuthResult<*>>()
    val emailStatusLiveData = MutableLiveData<Any>()
}
