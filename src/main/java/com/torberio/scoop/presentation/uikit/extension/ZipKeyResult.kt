/*
 * Delivers the already combined key string to the result callback unchanged.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.zipKeyResult(result: (String) -> Unit, combinedKey: String) {
    result(combinedKey)
}
