package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.listener.OnMouseEventListener

/**
 * Handles mouse click events in the reader
 */
class MouseClickListener(private val activity: ReaderActivity) : OnMouseEventListener {

    /**
     * Handles mouse click events; in reading mode 5 the top and bottom edges turn pages,
     * otherwise the left and right edges do
     */
    override fun onClick(event: MouseEngineEventData) {
        // Only reading mode 5 uses the vertical axis. Taps in the outer 20% turn pages (below 0.2
        // back, above 0.8 forward), and the middle 60% goes to mouseEventAction.
        if (activity.readerViewModel().readingMode.value.toInt() == 5) {
            if (event.relativeClientY < 0.2) {
                activity.readerViewModel().goToPreviousPage()
            } else if (event.relativeClientY > 0.8) {
                activity.readerViewModel().goToNextPage()
            } else {
                activity.mouseEventAction(event)
            }
        } else {
            // These are the same thresholds on the horizontal axis. Exactly 0.2 or 0.8 counts as
            // the middle.
            if (event.relativeClientX < 0.2) {
                activity.readerViewModel().goToPreviousPage()
            } else if (event.relativeClientX > 0.8) {
                activity.readerViewModel().goToNextPage()
            } else {
                activity.mouseEventAction(event)
            }
        }
    }
}
