package com.telnetro.readingsystem.formatadapter.wpaudiobook

/**
 * Kinds of failure of an audio publication; value is the error type that the exception carries.
 * No kind is raised from the native side yet.
 */
enum class AudioPublicationErrorType(val value: String) {
    ;
}
