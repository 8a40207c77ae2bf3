/*
 * Hands the given throwable unchanged to the caller-supplied error callback, without suspending.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.pdfKeyThrowable(exception: (Throwable) -> Unit, t: Throwable) {
    exception(t)
}
