package workimpl

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import app.util.libraryField
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import worktracking.ConstraintTrackingSupport

/**
 * Runs when a delegated worker's future completes. Kind 14: a constraint-tracking worker takes
 * the delegate's result as its own, unless its constraints turned unmet meanwhile, when it asks
 * for a retry; the choice is made under the worker's lock.
 */
class AnalyticsSyncManager(
    private val kind: Int,
    private val worker: Any,
    private val result: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                val tracking = worker as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = result as ListenableFuture<ListenableWorker.Result>
                // The worker's private fields, under their own names.
                val future = tracking.libraryField<SettableFuture<ListenableWorker.Result>>("future")
                synchronized(tracking.libraryField<Any>("lock")) {
                    if (tracking.libraryField<Boolean>("areConstraintsUnmet")) {
                        ConstraintTrackingSupport.setRetry(future)
                    } else {
                        future.setFuture(innerFuture)
                    }
                }
            }
        }
    }
}
