/*
 * Failure that keeps the resource URL; if no message is given, the message names that URL.
 */
package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

class RangeRequestNotSupportedException(val url: String, errorMessage: String? = null) : TelnetroException(
    message = errorMessage ?: "Range request is not supported for this resource: $url"
)
