/*
 * Callback for copy events, each carrying generic ReaderViewEngineEventData.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ReaderViewEngineEventData

interface OnClipboardEventListener {
    fun onCopy(event: ReaderViewEngineEventData)
}
