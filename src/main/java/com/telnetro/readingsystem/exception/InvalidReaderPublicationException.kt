package com.telnetro.readingsystem.exception

/** A publication that this reading system did not load was passed. */
class InvalidReaderPublicationException : TelnetroException("The reader publication was not created by this reading system")
