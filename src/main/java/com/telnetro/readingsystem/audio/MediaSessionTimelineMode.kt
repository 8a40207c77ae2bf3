package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

public sealed class MediaSessionTimelineMode {

    /**
     * Where each timeline section begins. An empty list means the timeline is not split.
     */
    internal abstract val sectionStartPositions: List<SyncMediaTimelinePositionData>

    /**
     * A media session timeline mode where the progress bar operates on the whole media overlay timeline.
     */
    public data object FullTimeline : MediaSessionTimelineMode() {
        // With no section starts, progress covers the whole media overlay timeline.
        override val sectionStartPositions: List<SyncMediaTimelinePositionData> = emptyList()
    }

    /**
     * A media session timeline mode where the timeline is split into sections, each starting at one of
     * the [sectionStartPositions].
     */
    public data class Sections(
        override val sectionStartPositions: List<SyncMediaTimelinePositionData>
    ) : MediaSessionTimelineMode()
}
