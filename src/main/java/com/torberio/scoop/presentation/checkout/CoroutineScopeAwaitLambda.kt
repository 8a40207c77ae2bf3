package com.torberio.scoop.presentation.checkout

import kotlinx.coroutines.CompletableDeferred

internal class CoroutineScopeAwaitLambda {
    /**
     * Suspends until a new CompletableDeferred completes and returns its value.
     */
    suspend operator fun invoke() = CompletableDeferred<Any?>().await()
}
