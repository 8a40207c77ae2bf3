/*
 * Suspends on the billing library's queryProductDetails extension, using the view model's
 * billingClient and the given parameters, and returns the library's result.
 */
package com.torberio.scoop.presentation.checkout

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

internal class QueryProductDetailsLambda(private val viewModel: NewCheckoutViewModel, private val queryParams: QueryProductDetailsParams) {

    suspend fun queryProductDetails() = this.viewModel.billingClient.queryProductDetails(this.queryParams)
}
