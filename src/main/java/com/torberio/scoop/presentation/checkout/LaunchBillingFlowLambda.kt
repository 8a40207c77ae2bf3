package com.torberio.scoop.presentation.checkout

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

/**
 * Builds and launches the Play Billing purchase flow for a single product.
 */
class LaunchBillingFlowLambda(
    private val offerDetails: ProductDetails,
    private val viewModel: NewCheckoutViewModel,
    private val activity: CheckoutActivity,
    private val isNewCheckout: Boolean
) {
    suspend operator fun invoke() {
        try {
            // A null offer list gives "". An empty list makes first() throw
            // NoSuchElementException, which is caught below.
            val offerToken = offerDetails.subscriptionOfferDetails?.first()?.offerToken ?: ""

            val billingParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            billingParamsBuilder.setProductDetails(offerDetails)
            if (isNewCheckout) {
                // Throws IllegalArgumentException when the token is empty
                billingParamsBuilder.setOfferToken(offerToken)
            }
            val productDetailsParamsList = listOf(billingParamsBuilder.build())

            val billingFlowParams = BillingFlowParams.newBuilder()
            billingFlowParams.setProductDetailsParamsList(productDetailsParamsList)

            val orderId = viewModel.checkoutResponse?.orderId
            // If checkoutResponse is null this sends the string "null". ProcessPurchasesLambda
            // compares purchases against this value.
            billingFlowParams.setObfuscatedAccountId(orderId.toString())
            billingFlowParams.setObfuscatedProfileId(viewModel.getUserId().toString())

            viewModel.billingClient.launchBillingFlow(activity, billingFlowParams.build())
            // Loading is hidden once launchBillingFlow returns. The launch result itself is not
            // checked.
            viewModel.showLoading(false)
        } catch (e: Exception) {
            viewModel.showErrorMessage(e = e)
            // The failure is both shown to the user and reported to Crashlytics with its message.
            viewModel.sendFirebaseCrashlytics("error launchBillingPurchaseFlow ${e.message}", e)
        }
    }
}
