package app.audio.segments

import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/** What an [AudioPlayerSession] reports of its playback. */
interface PlayerListener {
    /** The player was built (true, with the timeline's total duration) or is being built (false). */
    fun onIsPlayingChanged(isPlaying: Boolean, audioSessionId: Int?)

    /** Playback reached the end of the timeline (true) or left it (false). */
    fun onPlaybackStateChanged(isLastSegment: Boolean)

    fun onError(error: Exception, segmentIndex: Int, errorType: SyncMediaPlayerErrorType)

    fun onPositionChanged(originalSegmentPosition: SyncMediaTimelinePositionData, timelineOffset: Int, seekStateId: Int, playbackOffset: Int)

    fun onTimelineChanged(cachedDuration: Int, timelineOffset: Int, totalDuration: Int, audioSessionId: Int)

    fun onSegmentSeek(originalSegmentPosition: SyncMediaTimelinePositionData)

    fun setPlayingSegment(seekStateId: Int, isPlaying: Boolean)
}
