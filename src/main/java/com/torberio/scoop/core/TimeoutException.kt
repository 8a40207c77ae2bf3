/*
 * A call that timed out before the server answered.
 */
package com.torberio.scoop.core

class TimeoutException(message: String? = null) : Exception(message)
