/*
 * Passes the first 32 characters of the held array to the callback as a new String; arrays under
 * 32 characters make copyOfRange throw.
 */
package com.torberio.scoop.presentation.uikit.extension

import kotlinx.coroutines.CoroutineScope

private class EpubKeyResultReporter(private val result: (String) -> Unit, private val keyCharacters: CharArray) {
    suspend operator fun invoke(scope: CoroutineScope) {
        result(String(keyCharacters.copyOfRange(0, 32)))
    }
}
