/*
 * Callbacks for a page progression timeline: progress while it is recalculated, the finished
 * timeline, and changes of its visible range.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.PageProgressionTimeline

interface OnPageProgressionTimelineEventListener {
    fun onPageProgressionTimelineRecalculated(timeline: PageProgressionTimeline)
    fun onPageProgressionTimelineRecalculating(progress: Double)
    fun onPageProgressionTimelineVisibleRangeChanged(timeline: PageProgressionTimeline)
}
