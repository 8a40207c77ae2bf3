/*
 * Passes the given exception unchanged to the caller-supplied error callback.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.pdfKeyError(exception: (Exception) -> Unit, e: Exception) {
    exception(e)
}
