/*
 * Suspend and plain extensions on BillingClient wrap Play Billing calls: acknowledging or
 * consuming a purchase token with bounded retries, querying one product's details, querying owned
 * one-time purchases and launching a purchase flow. The acknowledge and consume helpers build
 * their params and call the library's suspend extension on Dispatchers.IO. They then wrap the
 * response code in PdfSuccessCallback, whose flags decide whether to return, wait and retry, or
 * stop. The query helpers also switch to Dispatchers.IO, while the launch helper runs on the
 * caller's thread and returns the library's BillingResult directly. The functions share no state.
 */
package app.billing.helpers

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Returns the BillingResult of the last attempt made. A null token throws IllegalArgumentException
 * before any billing call, and a maxRetries of zero or less skips the loop and throws
 * IllegalStateException.
 */
suspend fun BillingClient.acknowledgePurchase(
    purchaseToken: String?,
    maxRetries: Int = 3
): BillingResult {
    return withContext(Dispatchers.IO) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .let { b ->
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                b.setPurchaseToken(purchaseToken)
            }.build()

        var i = 1

        while (i <= maxRetries) {
            // Resolves to the library's acknowledgePurchase taking AcknowledgePurchaseParams, not
            // to this function, because the parameter types differ.
            val result = this@acknowledgePurchase.acknowledgePurchase(params)
            val response = PdfSuccessCallback(result.responseCode)

            when {
                response.isOk -> {
                    Timber.i("Acknowledge success - token: $purchaseToken")
                    return@withContext result
                }
                // Handled as final, like success: the result is returned at once with no retry.
                response.canFailGracefully -> {
                    Timber.i("Token $purchaseToken is already owned.")
                    return@withContext result
                }
                response.isRecoverableError -> {
                    // Exponential backoff before the next attempt
                    delay(500 * 2.0.pow(i.toDouble()).toLong())

                    // The wait comes before this check, so the final attempt also sleeps before
                    // returning. With the default 3 retries the waits are 500 times 2 to the i,
                    // giving 1000 ms, 2000 ms and 4000 ms, which is 7 s in all.
                    if (i >= maxRetries) {
                        return@withContext result
                    }

                    Timber.w("Retrying($i) to acknowledge for token $purchaseToken - code: ${result.responseCode}, message: ${result.debugMessage}")
                }
                response.isNonrecoverableError ||
                        response.isTerribleFailure -> {
                    Timber.d("Failed to acknowledge for token $purchaseToken - code: ${result.responseCode}, message: ${result.debugMessage}")
                    return@withContext result
                }
                else -> return@withContext result
            }

            // Only the recoverable branch with attempts left falls through to here, so i is below
            // maxRetries and the loop moves on.
            if (i == maxRetries) {
                throw IllegalStateException("Acknowledgement should not reach this line")
            }

            i++
        }

        throw IllegalStateException("Acknowledgement should not reach this line")
    }
}

/**
 * Follows the same flow as acknowledgePurchase, but reads the response code from the
 * ConsumeResult's billingResult and returns the whole ConsumeResult.
 */
suspend fun BillingClient.consumePurchase(
    purchaseToken: String?,
    maxRetries: Int = 3
): ConsumeResult {
    return withContext(Dispatchers.IO) {
        val params = ConsumeParams.newBuilder()
            .let { b ->
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                b.setPurchaseToken(purchaseToken)
            }.build()

        var i = 1

        while (i <= maxRetries) {
            val result = this@consumePurchase.consumePurchase(params)
            val response = PdfSuccessCallback(result.billingResult.responseCode)
            // This when has no else branch, so a code that matches none of the flags falls through
            // without a delay and is retried at once.
            when {
                response.isOk -> {
                    Timber.i("Consume success - token: $purchaseToken")
                    return@withContext result
                }
                response.canFailGracefully -> {
                    Timber.i("Token $purchaseToken is already owned.")
                    return@withContext result
                }
                response.isRecoverableError -> {
                    // Exponential backoff before the next attempt
                    delay(500 * 2.0.pow(i.toDouble()).toLong())

                    if (i >= maxRetries) {
                        return@withContext result
                    }

                    Timber.w("Retrying($i) to consume for token $purchaseToken - code: ${result.billingResult.responseCode}, message: ${result.billingResult.debugMessage}")
                }
                response.isNonrecoverableError ||
                        response.isTerribleFailure -> {
                    Timber.d("Failed to consume for token $purchaseToken - code: ${result.billingResult.responseCode}, message: ${result.billingResult.debugMessage}")
                    return@withContext result
                }
            }

            // Reached by a recoverable code with attempts left, or by an unmatched code. On the
            // final attempt the unmatched case throws IllegalStateException instead of returning.
            if (i == maxRetries) {
                throw IllegalStateException("Consumption should not reach this line")
            }

            i++
        }

        throw IllegalStateException("Consumption should not reach this line")
    }
}

suspend fun BillingClient.fetchQueryProductDetails(
    productId: String?,
    isSubscription: Boolean,
): ProductDetailsResult {
    // Builds a single-product query whose id is the fixed prefix joined directly to productId. The
    // product type is SUBS or INAPP, chosen by isSubscription.
    val products =
        listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("com.torberio.scoop" + productId)
                .setProductType(if (isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .build()
        )

    val params = QueryProductDetailsParams.newBuilder()
        .setProductList(products)
        .build()
    // Only the library call moves to Dispatchers.IO; the params are built on the caller's
    // dispatcher.
    return withContext(Dispatchers.IO) {
        queryProductDetails(params)
    }
}

/**
 * Not suspending: it builds the params on the caller's thread and returns launchBillingFlow's
 * BillingResult synchronously.
 */
fun BillingClient.launchBillingFlow(
    activity: Activity,
    productDetails: ProductDetails,
    obfuscatedAccountId: String,
    obfuscatedProfileId: String,
    useOfferToken: Boolean
) : BillingResult {
    Timber.d("onLaunchPurchaseFlow")
    // Set the product details

    val offerToken = productDetails
        .subscriptionOfferDetails?.first()?.offerToken
        ?: ""

    // useOfferToken alone decides whether the offer token is attached; when it is false, the
    // offerToken computed above goes unused.
    val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
        setProductDetails(productDetails)
    }

    // offerToken comes from the first subscription offer. A null list yields an empty string,
    // but an empty list makes first() throw NoSuchElementException before this check.
    if (useOfferToken) {
        // When an offer token is required, a product without one fails here with
        // IllegalArgumentException and the flow is never launched.
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }

        productDetailsParamsBuilder.setOfferToken(offerToken)
    }

    val productDetailsParamsList = listOf(productDetailsParamsBuilder.build())

    // Set the obfuscated account ID
    val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .setObfuscatedAccountId(obfuscatedAccountId)
        .setObfuscatedProfileId(obfuscatedProfileId)
        .build()

    // Resolves to the library's member launchBillingFlow(Activity, BillingFlowParams), not to this
    // extension, because the parameters differ.
    return launchBillingFlow(activity, billingFlowParams)
}

/**
 * Queries INAPP purchases only, so subscriptions never appear in the result; the call runs on
 * Dispatchers.IO.
 */
suspend fun BillingClient.queryOneTimeProductPurchases(): PurchasesResult {
    val params = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.INAPP)
        .build()

    return withContext(Dispatchers.IO) {
        queryPurchasesAsync(params)
    }
}
