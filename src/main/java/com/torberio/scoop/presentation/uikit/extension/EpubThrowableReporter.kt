/*
 * Hands the Throwable captured at construction to the supplied callback on each invocation, with
 * no wrapping.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

private class EpubThrowableReporter(private val exception: (Throwable) -> Unit, private val t: Throwable) {
    suspend operator fun invoke(scope: CoroutineScope) {
        exception(t)
    }
}
