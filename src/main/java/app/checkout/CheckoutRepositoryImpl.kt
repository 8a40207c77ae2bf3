/*
 * Validates in-app billing purchases with the backend, using a checkout record and a purchase
 * record both read from the local DAO for an order. loadCheckoutPurchase looks both records up by
 * order id, and validatePayment looks the purchase up by purchase token; both then hand off to
 * finishValidation, which posts the validation body and marks the local checkout validated only on
 * a successful response. Failures come back as result values rather than exceptions:
 * NoInternetException becomes NoInternet, other throwables become a Failure with their message,
 * and unsuccessful HTTP responses are read from the error body with Gson. fetchOrder follows the
 * same pattern for a remote order lookup.
 */
package app.checkout

import result.ApiResult as CheckoutResult
import result.NoInternet
import com.android.billingclient.api.Purchase
import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao
import com.torberio.scoop.data.local.entity.transaction.CheckoutEntity
import com.torberio.scoop.data.local.entity.transaction.PurchaseEntity
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.remote.responses.wrapper.MessageStatusResponse
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

internal class CheckoutRepositoryImpl @Inject constructor(
    val networkService: NetworkService,
    val gson: Gson,
    val checkoutPurchaseDao: CheckoutPurchaseDao
) : PaymentService {

    override suspend fun loadCheckoutPurchase(orderId: Long, type: Int): Any {
        return try {
            val checkoutOrder = checkoutPurchaseDao.getCheckoutOrderById(orderId, type)
            // The purchase lookup takes the type as its string form, while the checkout lookup
            // takes the Int.
            val purchase = checkoutPurchaseDao.getSinglePurchase(orderId, type.toString())
            // Both records are fetched before either is checked, so a missing checkout is reported
            // even when the purchase is also missing.
            checkoutOrder ?: throw IllegalStateException("No Checkout found in Local DB")
            purchase ?: throw IllegalStateException("No Purchase found in Local DB")
            finishValidation(checkoutOrder, purchase, orderId, type)
        } catch (ex: NoInternetException) {
            NoInternet
        } catch (ex: Throwable) {
            CheckoutResult.Failure(ex.message.orEmpty())
        }

    }

    /**
     * The lambda from getProcessPaymentLambda, built around this repository, runs as the block of
     * a new coroutineScope, so this call returns only after every child coroutine it launches has
     * finished.
     */
    override suspend fun processPurchase(purchase: Purchase, type: Int): CheckoutResult<MessageStatusResponse> =
        coroutineScope(
            singleProcessPurchaseWorker(purchase, type)
        )


    override suspend fun validatePayment(
        validatePaymentBody: ValidatePaymentBody?,
        orderId: Long?,
        purchaseToken: String?,
        type: Int) =
        try {
            // Body fields win over the separate arguments: a body orderId of 7 with an orderId
            // argument of 9 uses 7, and if both are null the exception is caught below as
            // Failure("orderId is null").
            val validOrderId =
                validatePaymentBody?.orderId ?: orderId ?: throw IllegalStateException("orderId is null")
            val validPurchaseToken = validatePaymentBody?.purchaseToken ?: purchaseToken
            ?: throw IllegalStateException("purchase token is null")

            val checkoutOrder = checkoutPurchaseDao.getCheckoutOrderById(validOrderId, type)
            val purchase = checkoutPurchaseDao.getPurchaseByPurchaseToken(validPurchaseToken, type)
            checkoutOrder ?: throw IllegalStateException("No Checkout found in Local DB")
            purchase ?: throw IllegalStateException("No Purchase found in Local DB")
            finishValidation(checkoutOrder, purchase, validOrderId, type)
        } catch (ex: NoInternetException) {
            NoInternet
        } catch (ex: Throwable) {
            CheckoutResult.Failure(ex.message.orEmpty())
        }

    override suspend fun acknowledgePurchase(orderId: Int, purchaseToken: String): Boolean {
        val ack = checkoutPurchaseDao.acknowledgePurchase(purchaseToken = purchaseToken, productId = orderId)
        // Any non-null DAO result counts as acknowledged; the order id is passed as the DAO's
        // productId.
        return ack != null
    }

    override suspend fun consumePurchase(orderId: Int, purchaseToken: String): Boolean {
        val ack = checkoutPurchaseDao.consumePurchase(purchaseToken = purchaseToken, productId = orderId)
        return ack != null
    }

    override suspend fun fetchOrder(orderId: Long) = try {
        val networkResponse = networkService.getOrderById(orderId)
        // The order is read before the success check, so on a successful response with a missing
        // or empty data list the non-null assertion throws and the catch turns it into a Failure.
        val order = networkResponse.body()?.data?.firstOrNull()
        if (networkResponse.isSuccessful)
            CheckoutResult.Success(order!!)
        else {
            val error = gson.fromJson(
                networkResponse.errorBody()?.string(),
                ErrorMessageAndStatusResponse::class.java
            )
            CheckoutResult.Failure(error.message, networkResponse.code())
        }
    } catch (ex: Throwable) {
        if (ex is NoInternetException)
            NoInternet
        else
            CheckoutResult.Failure(ex.message.toString())
    }

    private fun singleProcessPurchaseWorker(purchase: Purchase, type: Int) =
        getProcessPaymentLambda(purchase, this, type)

    suspend fun finishValidation(
        checkoutEntity: CheckoutEntity,
        purchaseEntity: PurchaseEntity,
        orderId: Long,
        type: Int) : CheckoutResult<*> {
        // gpa carries the store purchase's own order id, defaulting to empty, while orderId comes
        // from the local checkout.
        val body = ValidatePaymentBody(
            purchaseToken = purchaseEntity.purchaseToken,
            iabPayload = checkoutEntity.developerPayload,
            productSku = checkoutEntity.productSku,
            gpa = purchaseEntity.orderId.orEmpty(),
            orderId = checkoutEntity.orderId,
            paymentId = checkoutEntity.paymentId,
            userId = checkoutEntity.userId
        )
        val networkResponse = networkService.postValidateGooglePayment(body)
        return if (networkResponse.isSuccessful) {
            // The local checkout is updated only in this branch, so a rejected validation leaves
            // the stored record unchanged.
            checkoutPurchaseDao.validateCheckout(orderId, type)
            CheckoutResult.Success(networkResponse.body())
        } else {
            // With no error body Gson returns null and reading message throws; the callers' catch
            // then converts that into a Failure.
            val error = gson.fromJson(
                networkResponse.errorBody()?.string(),
                ErrorMessageAndStatusResponse::class.java
            )
            CheckoutResult.Failure(error.message, networkResponse.code())
        }
    }
}
