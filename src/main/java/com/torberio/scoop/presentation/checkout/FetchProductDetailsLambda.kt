package com.torberio.scoop.presentation.checkout

import com.android.billingclient.api.QueryProductDetailsParams
import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Builds the ID as "com.torberio.scoop" plus the suffix, e.g. ".gold" gives
 * "com.torberio.scoop.gold"; "subs" and "inapp" are the billing library's product type values.
 */
internal class FetchProductDetailsLambda(
    private val productIdSuffix: String,
    private val isSubscription: Boolean,
    private val viewModel: NewCheckoutViewModel
) {
    suspend fun fetchProductDetails() {
        try {
            // Create a list of products based on the provided product ID
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("com.torberio.scoop$productIdSuffix")
                    .setProductType(if (isSubscription) "subs" else "inapp")
                    .build()
            )

            // Build the query parameters for product details
            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList) // Pass the product list
                .build()

            // Query the product details using Google Play Billing
            val result = withContext(Dispatchers.IO) {
                // The query runs on the IO dispatcher; the result is handled back on the caller's
                // dispatcher.
                QueryProductDetailsLambda(viewModel, queryParams).queryProductDetails()
            }

            val billingResult = result.billingResult
            val productDetails = result.productDetailsList

            // Log the billing result and product details for debugging purposes
            Timber.d(
                "queryProductDetails:\n    billingResult: %s\n    productDetails: %s",
                billingResult.toString(),
                productDetails.toString()
            )

            // Check if product details are valid
            if (productDetails.isNullOrEmpty()) {
                // Thrown so the catch below reports an empty result like any other failure.
                throw IllegalStateException("checkout must have productDetails")
            }

            // Handle the billing response
            if (billingResult.responseCode == 0) { // 0 indicates a successful billing response
                // Only the first entry is used, since exactly one product is queried; postValue is
                // safe from any thread.
                viewModel.checkoutEvent.postValue(Event(NewCheckoutViewModel.CheckoutEvent.LaunchBillingFlow(productDetails.first(), isSubscription)))
            } else {
                viewModel.handleBillingError(billingResult)
            }
        } catch (exception: Exception) {
            // Every exception from the steps above ends here: shown to the user, then logged.
            viewModel.showErrorMessage(e = exception)
            viewModel.sendFirebaseCrashlytics("error fetchProductDetails ${exception.message}",exception)
        }

    }

}
