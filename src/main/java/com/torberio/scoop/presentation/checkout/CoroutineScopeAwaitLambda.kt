package com.torberio.scoop.presentation.checkout

import app.tasks.DeferredTasks

internal class CoroutineScopeAwaitLambda {
    /**
     * Suspends until the deferred from DeferredTasks completes and returns its value.
     */
    suspend operator fun invoke() = DeferredTasks.createDeferred().await()
}
