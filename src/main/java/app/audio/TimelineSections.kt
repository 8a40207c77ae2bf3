/*
 * Checks a media session timeline mode and splits section start positions into ranges.
 * normalizeMode passes FullTimeline through unchanged. For a section list it rejects bad ordering,
 * drops duplicates and any position at or past the timeline end, and makes sure the list begins at
 * segment 0, offset 0. toRanges pairs each start with the next one, and the last start with the
 * timeline end.
 */
package app.audio

import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.audio.MediaSessionTimelineMode
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import timeline.TimelinePositionComparator
import webresource.TelnetroLogger

fun toRanges(
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timelineEnd: SyncMediaTimelinePositionData
): List<SyncMediaTimelineRangeData>? {
    // An empty list of starts yields null rather than an empty list.
    if (sectionStartPositions.isEmpty()) return null

    // Each consecutive pair makes one range, with the later position passed first; starts A, B, C
    // give (B, A) and (C, B) here, then (end, C) below.
    val ranges = sectionStartPositions
        .zipWithNext { start, end -> SyncMediaTimelineRangeData(end, start) }
        .toMutableList()

    // Add the last range.
    val lastSectionStart = sectionStartPositions.last()
    val range = SyncMediaTimelineRangeData(timelineEnd, lastSectionStart)
    ranges.add(range)

    return ranges
}

@Throws(TelnetroAudioPlayerException.UnorderedSectionStartPositions::class)
fun normalizeMode(
    timelineMode: MediaSessionTimelineMode,
    endOfTimelinePosition: SyncMediaTimelinePositionData
): MediaSessionTimelineMode {
    if (timelineMode == MediaSessionTimelineMode.FullTimeline) {
        return timelineMode
    }
    // Any mode other than FullTimeline or Sections ends here with an exception.
    if (timelineMode !is MediaSessionTimelineMode.Sections) throw NoWhenBranchMatchedException()

    val sectionStartPositions = timelineMode.sectionStartPositions.toMutableList()

    // Ensure that the list of section start positions is ordered.
    // Throw an exception if list is out of order.
    sectionStartPositions.zipWithNext().forEach { (a, b) ->
        val compare = TimelinePositionComparator.compare(a, b)
        // Only a strictly decreasing pair fails; equal neighbours pass this check and are removed
        // as duplicates below.
        if (compare > 0) {
            throw TelnetroAudioPlayerException.UnorderedSectionStartPositions(
                "The list of section start positions is not ordered!"
            )
        }
    }

    // Order is good, now ensure there are no duplicate nor out of range values.
    val newSectionStartPositions = mutableListOf<SyncMediaTimelinePositionData>()

    sectionStartPositions.forEach {
        when {
            newSectionStartPositions.isEmpty() && TimelinePositionComparator.compare(it, endOfTimelinePosition) < 0 -> {
                newSectionStartPositions.add(it)
            }
            // Because the list is sorted, duplicates sit next to each other, so comparing with the
            // last kept item removes every repeat.
            newSectionStartPositions.lastOrNull() == it -> {
                TelnetroLogger.error(
                    "The list of section start positions contains the duplicated item (${it.segmentIndex}, ${it.offsetWithinSegmentMs}) which will be removed."
                )
                return@forEach
            }
            // Since the list is sorted, once one position reaches the end, every later one is
            // dropped too.
            TimelinePositionComparator.compare(it, endOfTimelinePosition) >=0 -> {
                TelnetroLogger.error(
                    "The item (${it.segmentIndex}, ${it.offsetWithinSegmentMs}) " +
                            "is beyond end of the timeline and will be removed."
                )
                return@forEach
            }
            else -> {
                newSectionStartPositions.add(it)
            }
        }
    }

    val startOfTimelinePosition = SyncMediaTimelinePositionData(0, 0)
    // Example: starts (0,0), (0,0), (2,500) with end (2,100) keep only (0,0); a lone (1,0) becomes
    // (0,0), (1,0); an empty or fully dropped list becomes just (0,0).
    if (newSectionStartPositions.isEmpty() || newSectionStartPositions[0] != startOfTimelinePosition) {
        newSectionStartPositions.add(0, startOfTimelinePosition)

        TelnetroLogger.error(
            "The position at the start of timeline is missing from the list of section start positions and will be added."
        )
    }

    return MediaSessionTimelineMode.Sections(newSectionStartPositions)
}
