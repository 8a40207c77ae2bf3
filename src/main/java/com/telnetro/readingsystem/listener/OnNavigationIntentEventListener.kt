/*
 * Callback handed the engine's navigation intent event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.NavigationIntentEngineEventData

interface OnNavigationIntentEventListener {
    fun onNavigationIntent(event: NavigationIntentEngineEventData)
}
