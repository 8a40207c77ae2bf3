/*
 * Reacts to a purchases-updated callback from the billing client. Every returned purchase is first
 * passed to the repository's processPurchase, whatever the response code. An OK result then looks
 * for the purchase tied to the current checkout by its account identifier and hands it to
 * handleCurrentCheckout. A user cancel is delegated, and every other outcome just clears the
 * loading flag.
 */
package com.torberio.scoop.presentation.checkout

import app.checkout.CheckoutRepositoryImpl
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun CheckoutViewModel.PurchasesUpdatedCoroutine(
    purchases: List<Purchase>?,
    billingResult: BillingResult,
    viewModel: CheckoutViewModel
) {
    purchases?.forEach { purchase ->
        (viewModel.checkoutRepository as CheckoutRepositoryImpl).processPurchase(purchase, storedUserValue)
    }

    when (billingResult.responseCode) {
        BillingResponseCode.OK -> {
            // This guard runs before checkout is read, so without an initialized checkout the
            // update is ignored and loading is left as it is.
            if (!isCheckoutInitialized) return

            val existingPurchase = purchases?.find {
                it.accountIdentifiers?.obfuscatedAccountId == checkout.orderId.toString()
            }

            if (existingPurchase == null) {
                uiStateFlow.update { uiState ->
                    uiState.copy(
                        isLoading = false,
                    )
                }
                return
            }

            viewModel.handleCurrentCheckout(existingPurchase)
        }
        BillingResponseCode.ITEM_ALREADY_OWNED -> {
            Timber.i("onPurchasesUpdated: The user already owns this item")
            uiStateFlow.update { uiState ->
                uiState.copy(
                    isLoading = false,
                )
            }
        }
        BillingResponseCode.DEVELOPER_ERROR -> {
            Timber.d("onPurchasesUpdated: Developer Error")
            uiStateFlow.update { uiState ->
                uiState.copy(
                    isLoading = false,
                )
            }
        }
        BillingResponseCode.USER_CANCELED -> viewModel.handleUserCanceledBilling()
        else -> {
            Timber.d("onPurchasesUpdated: BillingCode %s", billingResult.responseCode)
            uiStateFlow.update { uiState ->
                uiState.copy(
                    isLoading = false,
                )
            }
        }
    }
}
