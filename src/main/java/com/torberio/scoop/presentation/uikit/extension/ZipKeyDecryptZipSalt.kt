/*
 * Decrypts the zip salt through SecureEncryptor and returns its Result, leaving the caller to
 * handle any failure.
 */
package com.torberio.scoop.presentation.uikit.extension

import com.torberio.scoop.domain.utils.SecureEncryptor
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.decryptZipSalt(zipSalt: String): Result<String> = SecureEncryptor.decrypt(zipSalt)
