package com.telnetro.readingsystem.exception

/** A second initialization of an audio player. */
class TelnetroPlayerAlreadyInitializingException : TelnetroException("The player is already initializing")
