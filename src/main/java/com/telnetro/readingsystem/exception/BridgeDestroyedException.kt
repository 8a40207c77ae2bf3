package com.telnetro.readingsystem.exception

/** Thrown for a request made after the bridge was destroyed. */
class BridgeDestroyedException : TelnetroException("The bridge was destroyed")
