/*
 * How the audio player maps between transcript positions and audio positions: over the whole
 * timeline (DefaultSyncMapper) or section by section (SectionSyncMapper). MediaSessionController
 * picks one by its timeline mode.
 */
package app.sync2

import app.audio.PlaybackAudioTimeline
import app.audio.AudioTimelinePosition
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

interface SyncMapper {
  fun getSectionEnd(
    current: SyncMediaTimelineRangeData?,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelinePositionData

  fun getSectionPosition(
    offset: Int,
    current: SyncMediaTimelineRangeData?,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelinePositionData

  fun getSectionStart(
    current: SyncMediaTimelineRangeData?,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
  ): SyncMediaTimelinePositionData

  fun getTimelineOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): Long

  fun getPlaybackOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): Long

  fun getSectionRange(
    timelinePosition: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: PlaybackAudioTimeline,
  ): SyncMediaTimelineRangeData?
}
