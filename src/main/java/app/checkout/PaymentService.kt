package app.checkout

import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody

interface PaymentService {
    /**
     * All parameters except paymentType default to null, so callers pass only what applies.
     */
    suspend fun validateCheckoutPayment(
        body: ValidatePaymentBody? = null,
        orderId: Long? = null,
        token: String? = null,
        paymentType :Int
    ): Any
}
