/*
 * Checks a referral code off the main thread and reports its progress and outcome through two
 * LiveData fields that the dialog observes.
 */
package com.torberio.scoop.presentation.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.history.ReferralCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.RequestContentResult
import javax.inject.Inject

/** Checks a referral code with the store before checkout applies it. */
@HiltViewModel
class ReferralCodeViewModel @Inject constructor(
    private val useCase: ReferralCodeUseCase,
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val referralResult = MutableLiveData<RequestContentResult>()

    fun checkReferralCode(code: String) {
        // The value is set directly, so this must be called on the main thread; the background
        // coroutine can only post.
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = useCase.fetchReferralCode(code)
            // Both values are posted to the main thread in this order, so the loading view clears
            // before the result is handled.
            isLoading.postValue(false)
            referralResult.postValue(result)
        }
    }
}
