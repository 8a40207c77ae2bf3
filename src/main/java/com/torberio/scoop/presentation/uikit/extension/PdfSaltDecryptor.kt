/*
 * Decrypts the held pdfSalt text through SecureEncryptor and returns that Result unchanged,
 * leaving the caller to handle success or failure.
 */
package com.torberio.scoop.presentation.uikit.extension

import com.torberio.scoop.domain.utils.SecureEncryptor
import kotlinx.coroutines.CoroutineScope

private class PdfSaltDecryptor(private val pdfSalt: String) {
    suspend operator fun invoke(scope: CoroutineScope): Result<String> {
        return SecureEncryptor.decrypt(pdfSalt)
    }
}
