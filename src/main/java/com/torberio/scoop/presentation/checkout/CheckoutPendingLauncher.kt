/*
 * Sends a successful checkout event to the pending screen. It schedules a worker for the order,
 * starts CheckoutPendingActivity and finishes the checkout activity.
 */
package com.torberio.scoop.presentation.checkout

import android.content.Intent
import com.torberio.scoop.presentation.checkout.pending.CheckoutPendingActivity

class CheckoutPendingLauncher(
    private val activity: CheckoutActivity,
    private val pendingState: NewCheckoutViewModel.CheckoutEvent
) {
    suspend fun launch() {
        // Any event other than CheckoutUiStateSuccess fails this cast.
        val orderId = (pendingState as NewCheckoutViewModel.CheckoutEvent.CheckoutUiStateSuccess).checkoutOrderId
        activity.schedulePendingPurchaseWorker(orderId)
        val i = Intent(activity, CheckoutPendingActivity::class.java)
        activity.startActivity(i)
        activity.finish()
    }
}
