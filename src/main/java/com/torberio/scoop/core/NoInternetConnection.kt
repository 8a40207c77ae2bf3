/*
 * A call that could not reach the server (no network, unknown host, I/O failure).
 */
package com.torberio.scoop.core

class NoInternetConnection(message: String? = null) : Exception(message)
