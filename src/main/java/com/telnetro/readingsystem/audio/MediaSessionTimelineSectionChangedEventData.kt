package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData

/**
 * Represents a change of the media session timeline section.
 *
 * @param oldSectionRange the old section range, or null.
 * @param newSectionRange the new section range, or null.
 */
public data class MediaSessionTimelineSectionChangedEventData(
    val oldSectionRange: SyncMediaTimelineRangeData?,
    val newSectionRange: SyncMediaTimelineRangeData?
)
