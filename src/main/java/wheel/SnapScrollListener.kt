/*
 * Joins a SnapHelper to one wheel. Only once scrolling stops does it find the view snapped into
 * place and pass that view's adapter position to WheelAdapter.select, which turns it into a real
 * item.
 */
package wheel

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDatePicker

/** When a wheel of datePicker comes to rest, reports the item snapped to its middle. */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val recyclerView: RecyclerView,
    private val adapter: WheelAdapter,
    private val datePicker: WheelDatePicker,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Dragging and settling states are ignored, so one fling reports a single item.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        adapter.select(layoutManager.getPosition(snapView))
    }
}
