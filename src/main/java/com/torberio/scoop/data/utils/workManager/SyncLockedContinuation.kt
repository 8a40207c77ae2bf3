/*
 * Wraps a PendingTask in a suspending call that returns that same task once it is done; waiting
 * runs under the worker's shared coroutines lock, so only one caller waits at a time.
 */
package com.torberio.scoop.data.utils.workManager

import app.tasks.ContinuationCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import com.android.billingclient.api.BillingClient as PendingTask

class SyncLockedContinuation constructor(
    private val worker: SyncAnyPurchaseWorker,
    private val source: PendingTask,
) {

    // Holds the worker's lock and waits for listener callbacks until the source is done.
    suspend fun execute(): PendingTask = worker.coroutines.withLock {
        // Checked again after every resume, so a callback that fires before the task finishes just
        // suspends again.
        while (!source.isReady) {
            suspendCancellableCoroutine { continuation ->
                source.startConnection(ContinuationCallback(continuation, 4))
            }
        }
        source
    }

}
