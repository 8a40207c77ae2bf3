/*
 * Declares the suspend operations for validating, loading, processing, acknowledging and consuming
 * purchases and for fetching orders. Several of them return Any, so callers must check the
 * concrete result type.
 */
package app.checkout

import com.android.billingclient.api.Purchase
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody

interface PaymentService {
    /**
     * All parameters except type default to null, so callers pass only what applies.
     */
    suspend fun validatePayment(
        validatePaymentBody: ValidatePaymentBody? = null,
        orderId: Long? = null,
        purchaseToken: String? = null,
        type :Int
    ): Any

    suspend fun loadCheckoutPurchase(orderId: Long, type: Int): Any

    suspend fun processPurchase(purchase: Purchase, type: Int): Any

    /**
     * Acknowledge and consume take an Int order id, while the other methods use Long.
     */
    suspend fun acknowledgePurchase(orderId: Int, purchaseToken: String): Boolean

    suspend fun consumePurchase(orderId: Int, purchaseToken: String): Boolean

    suspend fun fetchOrder(orderId: Long): Any
}

