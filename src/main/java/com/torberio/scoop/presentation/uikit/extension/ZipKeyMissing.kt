/*
 * Reports empty decrypted values by calling the error callback with a newly built Exception.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.zipKeyMissing(exception: (Exception) -> Unit) {
    exception(Exception("decrypted values are empty"))
}
