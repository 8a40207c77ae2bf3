/*
 * Exception for audio publication failures; it passes the error type's value and the message on to
 * TelnetroException.
 */
package com.telnetro.readingsystem.formatadapter.wpaudiobook

import com.telnetro.readingsystem.exception.TelnetroException

public class AudioPublicationException(errorType: AudioPublicationErrorType, message: String) : TelnetroException(message, errorType.value)
