/*
 * Runs after the picker is laid out. Each wheel's value becomes an index into that wheel's items,
 * and the wheel is moved there. A wheel with no view, no WheelAdapter or an index outside its
 * items is left where it is.
 */
package wheel

import androidx.recyclerview.widget.RecyclerView
import com.torberio.scoop.R
import com.torberio.scoop.presentation.uikit.wheeldate.WheelDatePicker

/** Turns the three wheels of datePicker to day, month (1 to 12) and year once they are laid out. */
class DateScrollTask(
    private val datePicker: WheelDatePicker,
    private val day: Int,
    private val month: Int,
    private val year: Int,
) : Runnable {

    override fun run() {
        // Day and month count from one, so day 1 is index 0 and month 12 is index 11.
        scroll(R.id.rv_day, day - 1, true)
        scroll(R.id.rv_month, month - 1, true)
        val years = (datePicker.findViewById<RecyclerView>(R.id.rv_year)?.adapter as? WheelAdapter)?.items
        scroll(R.id.rv_year, years?.indexOf(year.toString()) ?: -1, false)
    }

    private fun scroll(id: Int, index: Int, isInfinite: Boolean) {
        val rv = datePicker.findViewById<RecyclerView>(id) ?: return
        val items = (rv.adapter as? WheelAdapter)?.items ?: return
        if (index !in items.indices) return
        WheelDatePicker.scrollToValue(rv, items, items[index], isInfinite)
    }
}
