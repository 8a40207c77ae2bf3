/*
 * Callbacks for key presses and releases, each given the keyboard event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.KeyboardEngineEventData

interface OnKeyboardEventListener {
    fun onKeyDown(event: KeyboardEngineEventData)
    fun onKeyUp(event: KeyboardEngineEventData)
}
