package timeline

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * Orders sync media timeline positions: by segment index first, then by the offset within the
 * segment.
 */
object TimelinePositionComparator : Comparator<SyncMediaTimelinePositionData> {
    override fun compare(a: SyncMediaTimelinePositionData, b: SyncMediaTimelinePositionData): Int {
        val bySegment = a.segmentIndex.compareTo(b.segmentIndex)
        return if (bySegment != 0) bySegment else a.offsetWithinSegmentMs.compareTo(b.offsetWithinSegmentMs)
    }
}
