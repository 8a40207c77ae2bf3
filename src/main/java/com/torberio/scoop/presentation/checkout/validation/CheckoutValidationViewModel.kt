/*
 * Runs each validation on the IO dispatcher in viewModelScope, so it is cancelled when the view
 * model is cleared; loading brackets the call and validation receives its outcome.
 */
package com.torberio.scoop.presentation.checkout.validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.PaymentService
import result.ApiResult as CheckoutResult
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Has the server validate a Play purchase; nothing is granted before it answers success. */
@HiltViewModel
class CheckoutValidationViewModel @Inject constructor(
    val paymentService: PaymentService,
) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val validation = MutableLiveData<Any?>()

    fun validate(body: ValidatePaymentBody?) = viewModelScope.launch(Dispatchers.IO) {
        loading.postValue(true)
        // A null body becomes a Failure without calling paymentService; otherwise body.userId is
        // passed as the type argument.
        val result = if (body == null) CheckoutResult.Failure("purchase is missing")
        else paymentService.validatePayment(validatePaymentBody = body, type = body.userId)
        validation.postValue(result)
        loading.postValue(false)
    }
}
