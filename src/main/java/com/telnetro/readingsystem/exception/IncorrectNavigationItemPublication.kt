package com.telnetro.readingsystem.exception

/** A navigation item of another publication was passed. */
class IncorrectNavigationItemPublication : TelnetroException("The navigation item belongs to another publication")
