package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult

/**
 * Reads the text at a content location and around it.
 */
interface ContentLocationContentResolver {
    suspend fun fetchTextContent(): TelnetroResult<String>
    suspend fun fetchTextContentAfter(maxLength: Int): TelnetroResult<String>
    suspend fun fetchTextContentBefore(maxLength: Int): TelnetroResult<String>
}
