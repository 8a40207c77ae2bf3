/*
 * Suspends until the billing client reports ready, then returns that client; the worker's mutex
 * lets only one caller at a time run the connect loop.
 */
package com.torberio.scoop.data.utils.workManager

import app.tasks.ContinuationCallback
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock

class MutexGuardedReadinessWait(
    private val worker: PendingPurchaseWorker,
    private val readinessGate: BillingClient
) {
    suspend operator fun invoke(): BillingClient {
        worker.mutex.withLock {
            // Wait until the gate reports ready, suspending on its callback each time
            while (!readinessGate.isReady) {
                // After each resume, isReady is checked again, and if it is still false another
                // connection is started.
                suspendCancellableCoroutine<Any?> { cont ->
                    readinessGate.startConnection(ContinuationCallback(cont, 4))
                }
            }
            return readinessGate
        }
    }
}
