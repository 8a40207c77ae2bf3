package com.telnetro.readingsystem.exception

/** The media playback service could not be reached. */
class PlaybackServiceConnectionFailedException : TelnetroException("Could not connect to the playback service")
