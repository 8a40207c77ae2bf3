/*
 * Returns a billing client that reports ready, connecting under the checkout mutex so concurrent
 * callers wait their turn instead of starting parallel connections.
 */
package com.torberio.scoop.presentation.checkout

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import com.android.billingclient.api.BillingClient as GoogleServerSideService
import app.tasks.ContinuationCallback

internal suspend fun CheckoutPollingLambda(
    viewModel: CheckoutViewModel,
    latest: GoogleServerSideService
): GoogleServerSideService = viewModel.checkoutMutex.withLock {
    var server: GoogleServerSideService = latest
    // Suspend until the service reports it is connected.
    while (!server.isReady) {
        // Each pass suspends until the callback resumes the continuation, then rechecks isReady,
        // so connecting repeats for as long as it stays false.
        suspendCancellableCoroutine<Any?> { continuation ->
            server.startConnection(ContinuationCallback(continuation, 5))
        }
    }
    server
}
