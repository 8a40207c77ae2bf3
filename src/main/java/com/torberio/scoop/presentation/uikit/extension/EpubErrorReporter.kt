/*
 * Hands the exception captured at construction to the supplied callback on each invocation, with
 * no wrapping.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

private class EpubErrorReporter(private val exception: (Throwable) -> Unit, private val e: Exception) {
    suspend operator fun invoke(scope: CoroutineScope) {
        exception(e)
    }
}
