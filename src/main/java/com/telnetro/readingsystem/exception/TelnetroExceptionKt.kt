/*
 * Turns any throwable, or a native bridge error response, into a TelnetroException so callers deal
 * with one exception type.
 */
@file:JvmName("TelnetroExceptionKt")

package com.telnetro.readingsystem.exception

import com.telnetro.nativebridge.message.NativeBridgeErrorResponse

fun Throwable.toTelnetroException(): TelnetroException {
    // Existing instances come back unchanged, so their errorType, namespace and stack are kept
    // rather than wrapped.
    if (this is TelnetroException) {
        return this
    }
    return TelnetroException(this.message, cause=this, stack=this.stackTraceToString())
}
fun NativeBridgeErrorResponse.toTelnetroException(): TelnetroException {
    return TelnetroException(this.message, errorType = this.errorType, namespace = this.namespace, stack = this.stack)
}
