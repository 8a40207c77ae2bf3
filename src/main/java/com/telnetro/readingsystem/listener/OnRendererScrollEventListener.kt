/*
 * Callbacks for a renderer scroll starting or being cancelled; neither takes arguments.
 */
package com.telnetro.readingsystem.listener

interface OnRendererScrollEventListener {
    fun onRendererScrollCanceled()
    fun onRendererScrollStarted()
}
