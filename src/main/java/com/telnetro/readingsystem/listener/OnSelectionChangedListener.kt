/*
 * Callback handed the selection data whenever the reader's selection changes.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SelectionChangedEngineEventData

interface OnSelectionChangedListener {
    fun onSelectionChanged(event: SelectionChangedEngineEventData)
}
