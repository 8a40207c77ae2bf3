/*
 * Decrypts the held salt1 text through SecureEncryptor and returns that Result unchanged, so the
 * caller handles success or failure.
 */
package com.torberio.scoop.presentation.uikit.extension

import com.torberio.scoop.domain.utils.SecureEncryptor
import kotlinx.coroutines.CoroutineScope

private class EpubSalt1Decryptor(private val salt1: String) {
    suspend operator fun invoke(scope: CoroutineScope): Result<String> {
        return SecureEncryptor.decrypt(salt1)
    }
}
