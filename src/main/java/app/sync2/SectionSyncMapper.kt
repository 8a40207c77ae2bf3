/*
 * Maps sync positions to audio offsets when the timeline is split into sections that begin at the
 * entries of sectionStartPositions. The offset and range methods build ranges with toRanges from
 * those starts and the timeline end, pick the range containing a position, and measure from its
 * start through the timeline. Without a current or matching range they return (0, 0), 0 or null.
 */
package app.sync2

import app.audio.PlaybackAudioTimeline
import app.audio.AudioTimelinePosition
import app.audio.toRanges
import timeline.TimelinePositionComparator as SyncMediaTimelinePositionComparator
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

/**
 * Mapping function of transcript position to audio position where the transcript may be
 * segmented into sections. In such a case, each section has one starting point in the audio
 * associated with it.
 */
class SectionSyncMapper() : SyncMapper {
  override fun getSectionEnd(
    current: SyncMediaTimelineRangeData?,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelinePositionData =
    current?.end ?: SyncMediaTimelinePositionData(0, 0)

  override fun getSectionPosition(
    offset: Int,
    current: SyncMediaTimelineRangeData?,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelinePositionData =
    if (current == null) SyncMediaTimelinePositionData(0, 0) else {
      // Adds the section's absolute start, so offset is section-relative: start 5000 plus offset
      // 200 maps to 5200.
      val start = timeline.toTimelineOffset(timeline.toAudioPosition(current.start))
      val offset = start + offset
      timeline.toSyncMediaPosition(timeline.timelineOffsetToAudioPosition(offset))
    }

  override fun getSectionStart(
    current: SyncMediaTimelineRangeData?,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
  ): SyncMediaTimelinePositionData {
    // Simple cases:
    if (current == null) {
      return SyncMediaTimelinePositionData(0, 0)
    }

    // Find current section index:
    val sectionIndex = sectionStartPositions.indexOf(current.start)
    if (sectionIndex == -1) {
      return SyncMediaTimelinePositionData(0, 0)
    }

    // Yields the previous section's start, or (0, 0) before the first: with starts [A, B, C] and
    // current starting at C, the result is B.
    return if (sectionIndex == 0) {
      SyncMediaTimelinePositionData(0, 0)
    } else {
      sectionStartPositions[sectionIndex - 1]
    }
  }

  override fun getTimelineOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): Long {
    val mediaPosition = timeline.toSyncMediaPosition(position)
    val sectionRanges = toRanges(
      sectionStartPositions,
      timeline.endSyncMediaPosition()
    )

    // A range contains a position when start <= position < end, so a position equal to a range's
    // end does not belong to it; a null list or no match yields 0.
    val currentRange = sectionRanges?.firstOrNull {
      SyncMediaTimelinePositionComparator.compare(
        it.start,
        mediaPosition
      ) <= 0 && SyncMediaTimelinePositionComparator.compare(
        it.end,
        mediaPosition
      ) > 0
    } ?: return 0L

    val sectionStart = timeline.toTimelineOffset(timeline.toAudioPosition(currentRange.start))
    // Offset within the section: position 5200 in a section starting at 5000 gives 200.
    return (timeline.toTimelineOffset(position) - sectionStart).toLong()
  }

  override fun getPlaybackOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): Long {
    val mediaPosition = timeline.toSyncMediaPosition(position)
    val sectionRanges = toRanges(
      sectionStartPositions,
      timeline.endSyncMediaPosition()
    )
    val currentRange = sectionRanges?.firstOrNull {
      SyncMediaTimelinePositionComparator.compare(
        it.start,
        mediaPosition
      ) <= 0 && SyncMediaTimelinePositionComparator.compare(
        it.end,
        mediaPosition
      ) > 0
    } ?: return 0L
    val sectionStart = timeline.toTimelineOffset(timeline.toAudioPosition(currentRange.start))
    val sectionEnd = timeline.toTimelineOffset(timeline.toAudioPosition(currentRange.end))
    // The length of the containing section, not the position's place in it.
    return (sectionEnd - sectionStart).toLong()
  }

  override fun getSectionRange(
    timelinePosition: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelineRangeData? {
    val sectionRanges =
      toRanges(sectionStartPositions, timeline.endSyncMediaPosition())
    val position = timeline.toSyncMediaPosition(timelinePosition)
    // Same half-open test; null when no range contains the position.
    return sectionRanges?.firstOrNull {
      SyncMediaTimelinePositionComparator.compare(
        it.start,
        position
      ) <= 0 && SyncMediaTimelinePositionComparator.compare(it.end, position) > 0
    }
  }
}
