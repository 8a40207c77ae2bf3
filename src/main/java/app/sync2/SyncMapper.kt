/*
 * How the audio player maps between transcript positions and audio positions: over the whole
 * timeline (DefaultSyncMapper) or section by section (SectionSyncMapper). MediaSessionController
 * picks one by its timeline mode.
 */
package app.sync2

import app.audio.AudioTimeline2
import app.audio.AudioTimelinePosition
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

interface SyncMapper {
  fun getSectionEnd(
    current: SyncMediaTimelineRangeData?,
    timeline: AudioTimeline2,
  ): SyncMediaTimelinePositionData

  fun getSectionPosition(
    offset: Int,
    current: SyncMediaTimelineRangeData?,
    timeline: AudioTimeline2,
  ): SyncMediaTimelinePositionData

  fun getSectionStart(
    current: SyncMediaTimelineRangeData?,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
  ): SyncMediaTimelinePositionData

  fun getTimelineOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: AudioTimeline2,
  ): Long

  fun getPlaybackOffset(
    position: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: AudioTimeline2,
  ): Long

  fun getSectionRange(
    timelinePosition: AudioTimelinePosition,
    sectionStartPositions: List<SyncMediaTimelinePositionData>,
    timeline: AudioTimeline2,
  ): SyncMediaTimelineRangeData?
}
