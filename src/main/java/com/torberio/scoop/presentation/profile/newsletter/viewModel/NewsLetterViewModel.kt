/*
 * Subscribes an e-mail address to the newsletter and reports the outcome through LiveData fields
 * that a screen observes. sendSubscriptionRequest collects the repository's subscribe flow, whose
 * upstream runs on the IO dispatcher. For each emitted result it resets subscribeState to idle and
 * then sets subscribed, errorMessage or noInternet. Those writes use value, so the caller's
 * coroutine must run on the main thread.
 */
package com.torberio.scoop.presentation.profile.newsletter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.state.UiIdle
import app.state.UiState
import newsletter2.NewsletterRepository
import newsletter2.NewsletterRepositoryImpl
import newsletter2.NewsletterSubscribeFlow
import okhttp3.RequestBody
import result.ApiResult
import result.NoInternet
import javax.inject.Inject

/** Newsletter subscription by e-mail. */
@HiltViewModel
class NewsLetterViewModel @Inject constructor(
    val repository: NewsletterRepository,
) : ViewModel() {
    /**
     * Starts idle, and each collected result sets it back to idle.
     */
    val subscribeState = MutableLiveData<UiState>(UiIdle())
    val errorMessage = MutableLiveData<String?>()
    val noInternet = MutableLiveData<Boolean>()
    val subscribed = MutableLiveData<Boolean>()
}

/**
 * The cast to NewsletterRepositoryImpl throws ClassCastException for any other repository
 * implementation.
 */
suspend fun NewsLetterViewModel.sendSubscriptionRequest(body: RequestBody) {
    (repository as NewsletterRepositoryImpl).NewsletterSubscribeFlow(body)
        .flowOn(Dispatchers.IO)
        .collect { result ->
            subscribeState.value = UiIdle()
            // A result of none of these three types changes only subscribeState.
            when (result) {
                is ApiResult.Success<*> -> subscribed.value = true
                is ApiResult.Failure -> errorMessage.value = result.message
                is NoInternet -> noInternet.value = true
            }
        }
}
