/*
 * Uses the email stored by sendEmail, which is still empty if sendEmail was never called.
 */
package com.torberio.scoop.presentation.auth

suspend fun AuthViewModel.refreshAuthStatus(){
    val result = repository.sendVerificationEmail(email)
    authStatusLiveData.postValue(result)
}
