/*
 * Decrypts the held r2 text through SecureEncryptor and returns that Result unchanged, so the
 * caller handles success or failure.
 */
package com.torberio.scoop.presentation.uikit.extension

import com.torberio.scoop.domain.utils.SecureEncryptor
import kotlinx.coroutines.CoroutineScope

private class PdfR2Decryptor(private val r2: String) {
    suspend operator fun invoke(scope: CoroutineScope): Result<String> {
        return SecureEncryptor.decrypt(r2)
    }
}
