/*
 * Room DAO of the checkouts and store purchases kept on the device until the backend validates
 * them. The status changes are read-modify-write steps that the implementation runs in a
 * transaction.
 */
package com.torberio.scoop.data.local.dao

import checkout.CheckoutStatus
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity

interface CheckoutPurchaseDao {
    suspend fun upsertCheckout(checkoutEntity: CheckoutEntity)
    suspend fun upsertPurchase(purchaseEntity: PurchaseEntity)
    suspend fun getSinglePurchase(accountId: Long, profileId: String): PurchaseEntity?
    suspend fun getCheckoutOrderById(orderId: Long, userId: Int): CheckoutEntity?
    suspend fun getPurchaseByPurchaseToken(purchaseToken: String, productId: Int): PurchaseEntity?

    suspend fun validateCheckout(orderId: Long, userId: Int) {
        // When no checkout matches the order and user, let is skipped: nothing is written and no
        // error is raised.
        getCheckoutOrderById(orderId, userId)?.let {
            // copy keeps every other field of the row, so the upsert writes the whole row back
            // with only the status changed.
            upsertCheckout(it.copy(checkoutStatus = CheckoutStatus.Validated))
        }
    }

    /**
     * The current status is not read first, so the last call wins; for example,
     * paymentInProcessCheckout after validateCheckout leaves PaymentInProcess.
     */
    suspend fun paymentInProcessCheckout(orderId: Long, userId: Int) {
        getCheckoutOrderById(orderId, userId)?.let {
            upsertCheckout(it.copy(checkoutStatus = CheckoutStatus.PaymentInProcess))
        }
    }

    suspend fun consumePurchase(purchaseToken: String, productId: Int) {
        // The purchase is found by token and productId together, so a token paired with another
        // productId matches nothing and no row is changed; calling it again rewrites consumed as
        // true.
        getPurchaseByPurchaseToken(purchaseToken, productId)?.let { upsertPurchase(it.copy(consumed = true)) }
    }

    suspend fun acknowledgePurchase(purchaseToken: String, productId: Int) {
        // Same lookup as consumePurchase; only acknowledged is set, and consumed keeps its stored
        // value.
        getPurchaseByPurchaseToken(purchaseToken, productId)?.let { upsertPurchase(it.copy(acknowledged = true)) }
    }
}
