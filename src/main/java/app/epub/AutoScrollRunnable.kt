/*
 * Moves a ViewPager2 to its next page, wrapping to the first page, and schedules itself again on
 * the given Handler after each interval.
 */
package app.epub

import android.os.Handler

import androidx.viewpager2.widget.ViewPager2

class AutoScrollRunnable(
    private val pager : ViewPager2,
    private val pageHolder : AutoScrollPageListener,
    private val handler : Handler,
    private val interval : Long
) : Runnable {
    override fun run() {
        val count = pager.adapter?.itemCount ?: 0
        if (count > 0) {
            // Shows the stored page modulo the page count and steps the stored page on; with 3
            // pages, ticks show 0, 1, 2, 0, and so on.
            pager.setCurrentItem(pageHolder.position++ % count, true)
        }
        handler.postDelayed(this, interval)
    }

}
