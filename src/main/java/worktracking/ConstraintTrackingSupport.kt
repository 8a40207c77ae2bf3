package worktracking

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/** What a constraint-tracking worker answers with: its log tag and the failed and retry results it sets on its future. */
object ConstraintTrackingSupport {
    const val TAG = "ConstraintTrkngWrkr"

    @JvmStatic
    fun setFailed(future: SettableFuture<ListenableWorker.Result>): Boolean =
        future.set(ListenableWorker.Result.failure())

    @JvmStatic
    fun setRetry(future: SettableFuture<ListenableWorker.Result>): Boolean =
        future.set(ListenableWorker.Result.retry())
}
