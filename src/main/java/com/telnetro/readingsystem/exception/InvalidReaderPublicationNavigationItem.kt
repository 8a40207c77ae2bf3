package com.telnetro.readingsystem.exception

/** A navigation item that this reading system did not create was passed. */
class InvalidReaderPublicationNavigationItem : TelnetroException("The navigation item was not created by this reading system")
