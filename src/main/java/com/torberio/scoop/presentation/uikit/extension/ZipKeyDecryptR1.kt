/*
 * Decrypts r1 through SecureEncryptor and returns its Result, leaving the caller to handle any
 * failure.
 */
package com.torberio.scoop.presentation.uikit.extension

import com.torberio.scoop.domain.utils.SecureEncryptor
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.decryptR1(r1: String): Result<String> = SecureEncryptor.decrypt(r1)
