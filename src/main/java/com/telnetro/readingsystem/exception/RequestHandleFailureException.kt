package com.telnetro.readingsystem.exception

/** A request from the web layer that no handler takes. */
class RequestHandleFailureException : TelnetroException("The request could not be handled")
