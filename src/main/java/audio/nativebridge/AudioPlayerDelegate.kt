package audio.nativebridge

import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * What an audio player hands its state and commands to, and what the playback session reports its
 * events to: [SyncMediaPlayerImpl] while the audio plays without a reading engine, and
 * [NativeAudioPlayerAdapter] once the engine's sync media player drives it.
 *
 * The playback session reports its events in its own words (onPositionChanged, onTimelineChanged,
 * onSegmentSeek, setPlayingSegment, onPlaybackStateChanged, onError, release); each reaches a
 * delegate under the name that delegate handles it by (the delegates' own event members default
 * to doing nothing).
 */
interface AudioPlayerDelegate {
    val approximateElapsedTimeMs: Int
    val atEnd: Boolean
    val atStart: Boolean
    val buffering: Boolean
    val muted: Boolean
    val paused: Boolean
    val playbackRate: Double
    val ready: Boolean
    val seeking: Boolean
    val timelinePosition: SyncMediaTimelinePositionData?
    val totalDurationMs: Int
    val volume: Double
    val waitingForReaderViewSynchronization: Boolean

    fun pause()
    fun play()
    fun seekToApproximateTimeMs(approximateTimeMs: Int)
    fun seekToNextSegment()
    fun seekToPreviousSegment()
    fun seekToTimelinePosition(position: SyncMediaTimelinePositionData)
    fun setMuted(muted: Boolean)
    fun setPlaybackRate(playbackRate: Double)
    fun setVolume(volume: Double)

    /** The renderer started or stopped waiting for data. */
    fun onBufferingChanged(seekStateId: Int, buffering: Boolean)

    /** A seek started (true) or settled (false). */
    fun onSeekingChanged(seekStateId: Int, seeking: Boolean)

    fun notifyError(error: Exception, seekStateId: Int, errorType: SyncMediaPlayerErrorType)

    /** The delegate is about to be replaced. */
    fun onIdle() {}

    fun setAtEnd(value: Boolean) {}

    fun setTotalDurationMs(value: Int) {}

    fun updateTimelinePosition(
        originalSegmentPosition: SyncMediaTimelinePositionData,
        approximateElapsedTimeMs: Int,
        segmentIndex: Int,
        durationMs: Int
    ) {}

    fun notifyPositionChanged(
        originalSegmentPosition: SyncMediaTimelinePositionData,
        seekStateId: Int,
        approximateElapsedTimeMs: Int,
        totalDurationMs: Int
    ) {}

    fun notifySegmentDurationChanged(seekId: Int, segmentDurationMs: Int, segmentIndex: Int, duration: Int) {}

    fun notifyDurationChanged(segmentIndex: Int, offsetWithinSegmentMs: Int, segmentDurationMs: Int, totalDurationMs: Int) {}

    fun onSegmentStarted(originalSegmentPosition: SyncMediaTimelinePositionData) {}

    fun onOriginalSegmentPosition(originalSegmentPosition: SyncMediaTimelinePositionData) {}

    fun onSeekCompleted(seekStateId: Int) {}

    fun onPausedChanged(paused: Boolean) {}

    fun onPausedEvent() {}

    fun notifyPaused() {}

    fun notifyDestroyed() {}

    /** Playback reached the end of the timeline (true) or left it (false). */
    fun onPlaybackStateChanged(isLastSegment: Boolean) = setAtEnd(isLastSegment)

    fun onError(error: Exception, segmentIndex: Int, errorType: SyncMediaPlayerErrorType) =
        notifyError(error, segmentIndex, errorType)

    /**
     * The playback position moved: the original segment position, the elapsed time on the
     * timeline, the seek state id it belongs to and the timeline's total duration.
     */
    fun onPositionChanged(
        originalSegmentPosition: SyncMediaTimelinePositionData,
        timelineOffset: Int,
        seekStateId: Int,
        playbackOffset: Int
    ) {
        updateTimelinePosition(originalSegmentPosition, timelineOffset, seekStateId, playbackOffset)
        notifyPositionChanged(originalSegmentPosition, seekStateId, timelineOffset, playbackOffset)
    }

    /**
     * The duration of one original segment changed once its audio was read: its index, the
     * duration before and after, and the timeline's total duration. No seek led to it, so its seek
     * state id is -1.
     */
    fun onTimelineChanged(segmentIndex: Int, previousDurationMs: Int, segmentDurationMs: Int, totalDurationMs: Int) {
        notifySegmentDurationChanged(-1, segmentDurationMs, segmentIndex, totalDurationMs)
        notifyDurationChanged(segmentIndex, previousDurationMs, segmentDurationMs, totalDurationMs)
    }

    /** Playback is at this original segment position (reported on each position tick). */
    fun onSegmentSeek(originalSegmentPosition: SyncMediaTimelinePositionData) {
        onSegmentStarted(originalSegmentPosition)
        onOriginalSegmentPosition(originalSegmentPosition)
    }

    fun setPlayingSegment(seekStateId: Int, isPlaying: Boolean) = onSeekingChanged(seekStateId, isPlaying)

    /** The delegate is let go for good. */
    fun release() = notifyDestroyed()
}
