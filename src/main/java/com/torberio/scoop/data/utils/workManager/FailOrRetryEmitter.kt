/*
 * Maps a flow error to a WorkManager result: a payment failure ends the work as failed, and every
 * other throwable asks for a retry.
 */
package com.torberio.scoop.data.utils.workManager

import androidx.work.ListenableWorker
import kotlinx.coroutines.flow.FlowCollector

class FailOrRetryEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<ListenableWorker.Result>,
        cause: Throwable
    ) {
        if (cause is PendingPurchaseWorker.PaymentFailException) {
            collector.emit(ListenableWorker.Result.failure())
        } else {
            collector.emit(ListenableWorker.Result.retry())
        }
    }
}
