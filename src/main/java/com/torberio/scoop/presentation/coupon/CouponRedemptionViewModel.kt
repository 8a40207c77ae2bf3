/*
 * Redeems a code through UserRepository.fetchStatusByKey off the main thread and exposes the
 * loading flag and the result as LiveData.
 */
package com.torberio.scoop.presentation.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.base.DomainResource
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Redeems a corporate coupon code for a package. */
@HiltViewModel
class CouponRedemptionViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val redeemResult = MutableLiveData<DomainResource<String>>()

    fun fetchStatusByKey(code: String) {
        // setValue, so this method must be called on the main thread.
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = userRepository.fetchStatusByKey(code)
            // Both values are posted from one coroutine, loading first, so observers see the flag
            // drop before the result arrives.
            isLoading.postValue(false)
            redeemResult.postValue(result)
        }
    }
}
