/*
 * Checkout state carrying the order id of a purchase that is still pending.
 */
package com.torberio.scoop.presentation.checkout

data class CheckoutPending(
    val checkoutOrderId: Long,
) : CheckoutState
