/*
 * Callback told when a navigation starts; no completion callback is declared here.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.NavigationStartedEngineEventData

interface OnNavigationStateChangedListener {
    fun onNavigationStarted(event: NavigationStartedEngineEventData)
}
