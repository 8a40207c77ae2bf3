/*
 * Records the email on the view model, then posts each status emitted by the flow to
 * emailStatusLiveData.
 */
package com.torberio.scoop.presentation.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AuthViewModel.sendEmail(email: String){
    this.email = email
    // The upstream flow runs on IO, and collection stays in the caller's context.
    checkEmailStatusUseCase.invoke(email)
        .flowOn(Dispatchers.IO)
        .collect {
            emailStatusLiveData.postValue(it)
        }
}
