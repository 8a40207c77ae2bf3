/*
 * Posts the repository's forgot-password result to authStatusLiveData.
 */
package com.torberio.scoop.presentation.auth

suspend fun AuthViewModel.forgotPassword(actionText: String){
    val result = repository.forgotPassword(actionText)
    authStatusLiveData.postValue(result)
}
