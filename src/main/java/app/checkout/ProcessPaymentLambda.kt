/*
 * Builds a suspending block that stores a Play Billing purchase locally and asks the backend to
 * process the matching checkout. The checkout id is read from the purchase first. A child
 * coroutine then upserts the purchase while the payment request runs. On a successful response the
 * checkout is marked as in process, and the block waits for the upsert before returning the body.
 * Error responses, lost connectivity and exceptions thrown in the try block become ApiResult
 * values.
 */
package app.checkout

import result.ApiResult
import result.NoInternet
import com.android.billingclient.api.Purchase
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.data.remote.requestBody.payment.processPayment.CheckoutPlatformProcessPaymentBody
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.remote.responses.wrapper.MessageStatusResponse
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun getProcessPaymentLambda(
    purchase: Purchase,
    checkoutRepositoryImpl: CheckoutRepositoryImpl,
    retryCount: Int
): suspend CoroutineScope.() -> ApiResult<MessageStatusResponse> {
    return lambda@{
        return@lambda try {
            // The checkout id travels in the purchase's obfuscated account id
            val checkoutId = checkNotNull(purchase.accountIdentifiers?.obfuscatedAccountId).toLong()
            // The launch runs in the caller's scope, so the local save overlaps the network call.
            val job = launch {
                val purchaseToken = purchase.purchaseToken
                val productId = purchase.products.first()
                val accountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                val profileId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
                val purchaseTime = purchase.purchaseTime
                val purchaseState = purchase.purchaseState
                val orderId = purchase.orderId
                checkoutRepositoryImpl.checkoutPurchaseDao.upsertPurchase(
                    PurchaseEntity(
                        purchaseToken = purchaseToken,
                        productId = productId,
                        accountId = accountId,
                        profileId = profileId,
                        purchaseTime = purchaseTime,
                        purchaseState = purchaseState,
                        orderId = orderId
                    )
                )
            }
            val response =
                checkoutRepositoryImpl.networkService.postCheckoutPlatformProcessPayment(
                    CheckoutPlatformProcessPaymentBody(
                        orderId = checkoutId
                    )
                )
            if (response.isSuccessful) {
                checkoutRepositoryImpl.checkoutPurchaseDao.paymentInProcessCheckout(
                    orderId = checkoutId,
                    userId = retryCount
                )
                // Joining here means a Success is returned only after the purchase row is written.
                job.join()
                val processPaymentResponse = response.body()!!
                ApiResult.Success(processPaymentResponse)
            } else {
                // The error body is parsed with Gson so that its message can be passed on together
                // with the HTTP code.
                val errorResponse = checkoutRepositoryImpl.gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorMessageAndStatusResponse::class.java
                )
                ApiResult.Failure(
                    responseMessage = errorResponse.message,
                    responseStatusCode = response.code()
                )
            }
        } catch (noInternetException: NoInternetException) {
            // This catch must stay ahead of the Throwable catch, or lost connectivity would be
            // reported as a generic Failure.
            NoInternet
        } catch (e: Throwable) {
            // If the exception has no message, toString gives the text "null".
            ApiResult.Failure(e.message.toString())
        }
    }
}
