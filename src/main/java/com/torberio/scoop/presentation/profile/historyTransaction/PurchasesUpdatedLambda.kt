/*
 * Forwards each purchase from a billing update to the view model's payment service, then writes a
 * debug log for three specific billing response codes. Because process is a suspend function, it
 * must be called from a coroutine.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import timber.log.Timber

/**Handles the purchases reported to onPurchasesUpdated.
 *
 * @param purchases These are the purchases that were made
 * @param billingResult Result of Billing or errors for any purchases
 * @param historyViewModel ViewModel for HistoryTransaction*/
class PurchasesUpdatedLambda(private val purchases: List<Purchase>?,
                             private val billingResult: BillingResult,
                             private val historyViewModel: HistoryTransactionViewModel) {

    /**
     * Purchases are handled before the response code is checked, so a non-null list is processed
     * whatever the code is.
     */
    suspend fun process() {
        if (purchases != null) {
            for (p in purchases) {
                // The stored count is read from the repository again for each purchase, inside the
                // loop.
                historyViewModel.paymentService.processPurchase(
                    purchase = p,
                    type = historyViewModel.userRepository.getStoredCount()
                )
            }
        }
        // Any other code, including OK, falls into the empty else branch and produces no log.
        when (billingResult.responseCode) {
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("onPurchasesUpdated: The user already owns this item")
            }
            BillingResponseCode.USER_CANCELED -> {
                Timber.d("User Cancelled: %s", purchases.toString())
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.d("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys."
                )
            }
            else -> {}
        }
    }
}
