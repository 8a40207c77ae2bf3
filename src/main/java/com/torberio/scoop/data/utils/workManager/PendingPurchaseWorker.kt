package com.torberio.scoop.data.utils.workManager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.checkout.PaymentService
import app.preferences.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.sync.Mutex
import playstore.PlayStore

/**
 * Finishes the purchase of one checkout that was left pending (the user paid outside the app's
 * flow): it waits for the store's purchase of that order, validates it with the backend and
 * acknowledges and consumes it. A cancelled, expired or failed order ends the work.
 */
class PendingPurchaseWorker(
    context: Context,
    params: WorkerParameters,
    val paymentService: PaymentService,
    val userSession: UserPreferences
) : CoroutineWorker(context, params) {

    /** Purchases that the store delivers while this work runs. */
    val pendingPurchases = mutableListOf<Purchase>()

    /** Keeps the purchases that the store delivers to this work's billing client. */
    val purchasesUpdatedListener = PurchasesUpdatedListener { _, purchases -> purchases?.let { pendingPurchases += it } }

    val billingClient: BillingClient = PlayStore.newClient(context, purchasesUpdatedListener)

    val mutex = Mutex()

    /** The checkout order whose purchase this work finishes. */
    val checkoutOrderId: Long = inputData.getLong(KEY_CHECKOUT_ORDER_ID, 0L)

    val orderId: Int get() = checkoutOrderId.toInt()

    var userId: Int = 0
        private set

    override suspend fun doWork(): Result {
        userId = userSession.userId()
        return try {
            val purchases: Flow<Purchase> = flow { PendingPurchaseFlow2(this@PendingPurchaseWorker)(this) }
            @Suppress("UNCHECKED_CAST")
            (PendingPurchaseFlow(purchases, this) as Flow<Result>)
                .retryWhen { cause, attempt -> PurchaseRetryPolicy(0)(cause, attempt) }
                .catch { FailOrRetryEmitter()(this, it) }
                .lastOrNull() ?: Result.retry()
        } finally {
            billingClient.endConnection()
        }
    }

    suspend fun use(client: BillingClient): BillingClient =
        if (connect(client)) client else throw BillingNotReadyException()

    class BillingNotReadyException : Exception("Billing client is not ready")

    class PurchaseNotReceivedException : Exception("Purchase not received")

    class PaymentFailException : Exception("Payment failed")

    companion object {
        const val KEY_CHECKOUT_ORDER_ID = "checkout_order_id"

        /** Schedules the work for a checkout order; a later schedule of the same order replaces it. */
        fun schedule(context: Context, checkoutOrderId: Long) {
            val request = OneTimeWorkRequest.Builder(PendingPurchaseWorker::class.java)
                .setInputData(Data.Builder().putLong(KEY_CHECKOUT_ORDER_ID, checkoutOrderId).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 60L, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("PendingPurchaseWorker-$checkoutOrderId", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
