package com.telnetro.readingsystem.exception

/** A call on a destroyed audio player. */
class TelnetroPlayerDestroyedException : TelnetroException("The player was destroyed")
