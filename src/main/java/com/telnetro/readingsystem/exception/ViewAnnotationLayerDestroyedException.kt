package com.telnetro.readingsystem.exception

/** A call on a destroyed annotation layer. */
class ViewAnnotationLayerDestroyedException : TelnetroException("The annotation layer was destroyed")
