/*
 * Treats the whole timeline as a single section. The current range and section start list passed
 * in are ignored, and results come straight from the PlaybackAudioTimeline. The section start is
 * always (0, 0), and no section range is ever found.
 */
package app.sync2

import app.audio.PlaybackAudioTimeline
import app.audio.AudioTimelinePosition
import app.audio.Duration2
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

/**
 * Simple mapping of transcript positions to audio position.
 */
class DefaultSyncMapper : SyncMapper {
  /**
   * Always the end of the whole timeline.
   */
  override fun getSectionEnd(
    current: SyncMediaTimelineRangeData?,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelinePositionData =
    timeline.endSyncMediaPosition()

  /**
   * The offset is an absolute timeline offset, not relative to a section.
   */
  override fun getSectionPosition(
    offset: Int,
    current: SyncMediaTimelineRangeData?,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelinePositionData =
    timeline.toSyncMediaPosition(timeline.timelineOffsetToAudioPosition(offset))

  override fun getSectionStart(
    current: SyncMediaTimelineRangeData?,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
  ): SyncMediaTimelinePositionData =
    SyncMediaTimelinePositionData(0, 0)

  override fun getTimelineOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): Long =
    timeline.toTimelineOffset(position).toLong()

  /**
   * Total duration in milliseconds, or Long.MIN_VALUE + 1 when the duration is Exhausted; the
   * position is not used.
   */
  override fun getPlaybackOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): Long =
    when (val duration = timeline.duration) {
      is Duration2.Exhausted -> -9223372036854775807L
      is Duration2.FixedDuration -> duration.durationMs.toLong()
    }

  override fun getSectionRange(
    timelinePosition: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelineRangeData? =
    null

}
