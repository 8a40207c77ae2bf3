/*
 * Exception carrying an error type, optional namespace and stack text besides message and cause.
 */
package com.telnetro.readingsystem.exception

open class TelnetroException(message: String?, val errorType: String = "undefined", val namespace: String? = null, val stack: String? = null, cause: Throwable? = null) : Exception(message, cause)
