/*
 * Decides whether a failed purchase flow retries, with rules chosen by variant: 0 checks
 * PendingPurchaseWorker exceptions, others check SyncAnyPurchaseWorker ones.
 */
package com.torberio.scoop.data.utils.workManager

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class PurchaseRetryPolicy(private val variant: Int) {

    suspend operator fun invoke(cause: Throwable, attempt: Long): Boolean {
        // Variant 0 retries while fewer than three attempts have run, but never for
        // PaymentFailException; other variants retry their two listed exceptions at any attempt
        // count.
        val shouldRetry: Boolean = when (variant) {
            0 -> when (cause) {
                is PendingPurchaseWorker.BillingNotReadyException, is PendingPurchaseWorker.PurchaseNotReceivedException -> attempt < 3
                is PendingPurchaseWorker.PaymentFailException -> false
                else -> attempt < 3 // any other exception: retry while fewer than three attempts
            }
            else -> when (cause) {
                is SyncAnyPurchaseWorker.BillingNotReadyException, is SyncAnyPurchaseWorker.PurchaseNotReceivedException -> true
                else -> attempt < 3 // any other exception: retry while fewer than three attempts
            }
        }
        // Waits ten seconds even when not retrying.
        delay(10.seconds)
        return shouldRetry
    }
}
