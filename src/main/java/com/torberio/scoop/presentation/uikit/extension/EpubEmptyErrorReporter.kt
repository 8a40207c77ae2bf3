/*
 * Invokes the supplied callback with a new Exception carrying the fixed message "decrypted values
 * are empty" on every call.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

private class EpubEmptyErrorReporter(private val exception: (Throwable) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        exception(Exception("decrypted values are empty"))
    }
}
