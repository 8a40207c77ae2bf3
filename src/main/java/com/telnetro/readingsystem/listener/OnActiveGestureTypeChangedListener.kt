/*
 * Callback handed the engine event data each time the active gesture type changes.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData

interface OnActiveGestureTypeChangedListener {
    fun onActiveGestureTypeChanged(event: ActiveGestureTypeChangedEngineEventData)
}
