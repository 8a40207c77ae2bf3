package com.torberio.scoop.data.utils.workManager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.checkout.PaymentService
import app.preferences.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import playstore.PlayStore

/**
 * The periodic purchase sync that BaseApp schedules: it finishes every purchase of the signed-in
 * user that the store holds but the backend never validated (an interrupted checkout), through
 * syncPurchases. Billing errors retry as PurchaseRetryPolicy says.
 */
class SyncAnyPurchaseWorker(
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

    /** Serialises the connection to the billing client. */
    val coroutines = Mutex()

    var userId: Int = 0
        private set

    override suspend fun doWork(): Result {
        userId = userSession.userId()
        return try {
            flow { syncPurchases(this@SyncAnyPurchaseWorker) }
                .retryWhen { cause, attempt -> PurchaseRetryPolicy(1)(cause, attempt) }
                .catch { emit(Result.retry()) }
                .lastOrNull() ?: Result.success()
        } finally {
            billingClient.endConnection()
        }
    }

    /** The billing client, connected; a failed connection is BillingNotReadyException. */
    suspend fun use(client: BillingClient): BillingClient =
        if (connect(client)) client else throw BillingNotReadyException()

    class BillingNotReadyException : Exception("Billing client is not ready")

    class PurchaseNotReceivedException : Exception("Purchase not received")
}

/** Connects the billing client unless it is ready; true when it is ready to use. */
internal suspend fun connect(client: BillingClient): Boolean {
    if (client.isReady) return true
    val result = suspendCancellableCoroutine { continuation ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (continuation.isActive) continuation.resume(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
    return result?.responseCode == BillingClient.BillingResponseCode.OK
}
