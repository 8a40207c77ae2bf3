/*
 * Checkout state pairing the platform checkout response and payment status with the body used to
 * validate the payment.
 */
package com.torberio.scoop.presentation.checkout

import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import com.torberio.scoop.data.remote.responses.payment.checkout.CheckoutPlatformResponse

data class CheckoutValidate(
    val checkoutData: CheckoutPlatformResponse,
    val paymentStatus: String,
    val validatePaymentBody: ValidatePaymentBody
) : CheckoutState
