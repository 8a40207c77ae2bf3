package app.audio

import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * An audio timeline built from sync media segments: the playback timeline (audioTimeline) joins
 * consecutive segments of one file, and resourceProvider serves the audio files.
 */
abstract class SyncedAudioTimeline(
    val audioDuration: Int,
    initialSegments: List<SyncMediaSegmentData>,
    mediaObjects: List<SyncMediaObjectData>,
    val resourceProvider: ResourceProvider,
    publicationHashSignature: String,
) : AudioTimeline {

    val audioTimeline: PlaybackAudioTimeline =
        SegmentPlanner.buildSegments(initialSegments, mediaObjects, publicationHashSignature)

    /** The timeline as a sync media timeline of a publication, or null when it has none. */
    abstract fun getTimelineData(): SyncMediaTimelineData?

    abstract fun getNavigationItemReferences(
        timelinePosition: SyncMediaTimelinePositionData,
        publicationNavigation: ReaderPublicationNavigation,
        options: FetchNavigationItemReferencesOptions,
    ): FetchNavigationItemReferencesResult

    abstract fun getTimelinePosition(
        navigationItem: ReaderPublicationNavigationItem,
    ): TelnetroResult<SyncMediaTimelinePositionData>
}
