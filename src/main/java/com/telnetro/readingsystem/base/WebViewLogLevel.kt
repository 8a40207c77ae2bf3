package com.telnetro.readingsystem.base

/**
 * How much of the web layer's console output is logged. Lower ordinals log more: a message of a
 * level is logged when the set level's ordinal is at most that level's ordinal.
 */
enum class WebViewLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE,
}
