/*
 * Passes the engine's text-selection changes straight into the view model, where observers of
 * selectionEvent react to them.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.listener.OnSelectionChangedListener

class SelectionChangedListener(private val activity: ReaderActivity) : OnSelectionChangedListener {
    override fun onSelectionChanged(eventData: SelectionChangedEngineEventData) {
        // Each new event replaces the previous one and is passed on as is.
        activity.readerViewModel().selectionEvent.value = eventData
    }
}
