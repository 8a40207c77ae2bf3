/*
 * Failure that keeps the resource URL; if no message is given, the message says that URL is
 * temporarily unavailable.
 */
package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

class ResourceTemporarilyUnavailableException(val url: String, errorMessage: String? = null) :
    TelnetroException(
        message = errorMessage ?: "Resource: $url is temporarily unavailable"
    )
