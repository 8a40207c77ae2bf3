/*
 * Keeps the audio player's state in step with a media controller session. Play, pause, seek,
 * volume and rate calls become custom session commands, and session callbacks update cached state
 * and notify the shared listener list. A `TimelineMapper`, assigned through `timeline`, converts
 * between audio positions (audio segment and offset) and sync-media positions (original segment
 * and offset). Every seek method returns without doing anything while that mapper is null. During
 * a seek, `pendingPosition` holds the requested destination, and `timelinePosition` reports that
 * destination until the session ends the seek through `onSeekingChanged`.
 */
package audio.nativebridge

import app.audio.AudioTimelinePosition
import app.audio.Duration2
import app.audio.MediaControllerHolder
import app.audio.PlaybackState
import app.audio.TimelineMapper
import android.os.Bundle
import com.telnetro.readingsystem.audio.OnMediaPlayerEventListener
import com.telnetro.readingsystem.base.EngineEventDataObjectType
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaPlayerErrorType
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

/**
 * `listeners` is iterated on every event, so listeners the caller adds to the same list later also
 * receive events.
 */
internal class SyncMediaPlayerImpl(
    private val controller: MediaControllerHolder,
    private val listeners: ArrayList<OnMediaPlayerEventListener>,
    initialState: InitialState
) : AudioPlayerDelegate {

    override var seeking: Boolean
        private set
    override var ready: Boolean
        private set

    /**
     * While seeking with a mapper set, the getter maps `pendingPosition` instead of returning the
     * field. The field holds the last position passed to `updateTimelinePosition`.
     */
    override var timelinePosition: SyncMediaTimelinePositionData = initialState.timelinePosition
        get() {
            if (seeking) {
                val mapper = timeline
                return mapper?.let { it.toSyncMediaPosition(pendingPosition) } ?: field
            }
            return field
        }
        private set
    override var totalDurationMs: Int
        private set
    override var approximateElapsedTimeMs: Int
        private set
    override var atEnd: Boolean
        private set
    override var playbackRate: Double
        private set
    override var volume: Double
        private set
    override var muted: Boolean
        private set
    private var playbackState: PlaybackState
    /**
     * Written only by `seekToPosition`; read by the `timelinePosition` getter while `seeking` is
     * true.
     */
    var pendingPosition: AudioTimelinePosition = AudioTimelinePosition(0, 0)
    /**
     * Must be set before any seek or segment navigation has an effect; it stays null until then.
     */
    var timeline: TimelineMapper? = null

    init {
        val paramBundle = Bundle()
        // Before any state is copied, the session is told the initial seek state id is -1.
        // `seekToPosition` later sends id 1.
        paramBundle.putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", -1)

        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_INITIAL_SEEK_STATE_ID", paramBundle, null)

        // Only PAUSED or PLAYING can come from the initial state; other `PlaybackState` values are
        // reached only through `setPlaybackState`.
        playbackState = if (initialState.paused) PlaybackState.PAUSED else PlaybackState.PLAYING
        seeking = initialState.seeking
        ready = initialState.ready
        timelinePosition = initialState.timelinePosition
        totalDurationMs = initialState.totalDurationMs
        approximateElapsedTimeMs = initialState.approximateElapsedTimeMs
        atEnd = initialState.atEnd
        playbackRate = initialState.playbackRate
        volume = initialState.volume
        muted = initialState.muted
    }

    /**
     * `onEndReached` fires only on a false-to-true change. Setting true again does nothing, and
     * clearing to false notifies no one.
     */
    override fun setAtEnd(value: Boolean) {
        if (atEnd != value) {
            atEnd = value
            if (value) {
                for (l in listeners) {
                    l.onEndReached()
                }
            }
        }
    }

    /**
     * Only the end of a seek is acted on, and `seekId` is ignored. The start is already recorded
     * by `seekToPosition` before the command is sent.
     */
    override fun onSeekingChanged(seekId: Int, seeking: Boolean) {
        if (!seeking) {
            setSeeking(false)
        }
    }

    /**
     * Listeners are notified on every call, not only on change, so repeated buffering=true reports
     * reach `onWaiting` each time. During a seek, the waiting event carries the pending
     * destination.
     */
    override fun onBufferingChanged(seekId: Int, buffering: Boolean) {
        ready = !buffering
        if (buffering) {
            for (l in listeners) {
                l.onWaiting(
                    SyncMediaWaitingEngineEventData(
                        EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,
                        EngineEventDataType.SYNC_MEDIA_WAITING,
                        approximateElapsedTimeMs,
                        timelinePosition,
                        true,
                        false
                    )
                )
            }
        } else {
            for (l in listeners) {
                l.onReady()
            }
        }
    }

    /**
     * True only when the elapsed time is exactly 0, whatever the timeline position field holds.
     */
    override val atStart: Boolean get() = approximateElapsedTimeMs == 0

    override val buffering: Boolean get() = !ready

    override val paused: Boolean get() = playbackState == PlaybackState.PAUSED

    /**
     * Always false; this delegate never reports waiting for reader-view synchronization.
     */
    override val waitingForReaderViewSynchronization: Boolean get() = false

    fun seekToPosition(position: AudioTimelinePosition, eventTimeline: TimelineMapper) {
        val segmentIndex = position.segmentIndex
        val offsetMs = position.offsetMs

        // An out-of-range `segmentIndex` yields no segment and falls back to `FixedDuration(0)`,
        // which forces the offset to 0.
        val duration = eventTimeline.segments.getOrNull(segmentIndex)?.duration ?: Duration2.FixedDuration(0)
        // Only a known segment duration bounds the offset; otherwise it is clamped to 0.
        val knownDuration = duration as? Duration2.FixedDuration
        // `maxOf` keeps the upper bound at least 0, so `coerceIn` never gets an empty range.
        // Example: with a 30000 ms segment, an offset of 45000 becomes 30000 and -5 becomes 0. A
        // segment without a fixed duration always seeks to offset 0.
        val clampedOffsetMs = offsetMs.coerceIn(0, if (knownDuration != null) maxOf(knownDuration.durationMs, 0) else 0)

        // Only the offset is clamped; `segmentIndex` is passed on unchanged.
        val audioPosition = AudioTimelinePosition(segmentIndex, clampedOffsetMs)
        pendingPosition = audioPosition

        // setSeeking runs after pendingPosition is assigned, so the onSeeking events it
        // builds report the requested destination.
        setSeeking(true)

        // The session command takes original-segment coordinates, so the clamped audio position is
        // mapped back to a sync-media position.
        val state = eventTimeline.toSyncMediaPosition(audioPosition)

        val paramBundle = Bundle()
        paramBundle.putInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_INDEX", state.segmentIndex)
        paramBundle.putInt("COM_TELNETRO_COMMAND_PARAM_ORIGINAL_SEGMENT_OFFSET_MS", state.offsetWithinSegmentMs)
        paramBundle.putInt("COM_TELNETRO_COMMAND_PARAM_SEEK_STATE_ID", 1)
        // Pause-on-seek is false, so the local playback state is left as it was.
        paramBundle.putBoolean("COM_TELNETRO_COMMAND_PARAM_PAUSE_ON_SEEK", false)

        // `seeking` stays true from here until the session calls `onSeekingChanged` with
        // seeking=false.
        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_SEEK_TO_TIMELINE_POSITION", paramBundle, null)
    }

    /**
     * Listeners fire only when the state actually changes. States other than PLAYING and PAUSED
     * are stored without any notification.
     */
    fun setPlaybackState(newState: PlaybackState) {
        if (playbackState != newState) {
            playbackState = newState
            when (newState) {
                PlaybackState.PLAYING -> {
                    for (l in listeners) {
                        l.onPlay()
                    }
                }
                PlaybackState.PAUSED -> {
                    for (l in listeners) {
                        l.onPaused()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * This fires onSeeking or onSeeked once per real change. Each event snapshots
     * timelinePosition, whose result depends on the new seeking value.
     */
    fun setSeeking(value: Boolean) {
        if (seeking != value) {
            seeking = value
            for (l in listeners) {
                if (value) {
                    l.onSeeking(
                        SyncMediaEngineEventData(
                            type = EngineEventDataType.SYNC_MEDIA_SEEKING,
                            approximateElapsedTimeMs = approximateElapsedTimeMs,
                            syncMediaTimelinePosition = timelinePosition
                        )
                    )
                } else {
                    // `seeking` is already false here, so this event reports the stored field (the
                    // last position from `updateTimelinePosition`), not `pendingPosition`.
                    l.onSeeked(
                        SyncMediaEngineEventData(
                            type = EngineEventDataType.SYNC_MEDIA_SEEKED,
                            approximateElapsedTimeMs = approximateElapsedTimeMs,
                            syncMediaTimelinePosition = timelinePosition
                        )
                    )
                }
            }
        }
    }

    /**
     * Each listener gets an error event built from the exception's `toString()` and its possibly
     * null message, tagged with the caller's `seekId`.
     */
    override fun notifyError(exception: Exception, seekId: Int, errorType: SyncMediaPlayerErrorType) {
        for (listener in listeners) {
            listener.onError(
                SyncMediaErrorEngineEventData(
                    EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT,
                    EngineEventDataType.SYNC_MEDIA_ERROR,
                    approximateElapsedTimeMs,
                    timelinePosition,
                    exception.toString(),
                    exception.message,
                    errorType,
                    true,
                    seekId
                )
            )
        }
    }

    /**
     * No state change or notification for idle.
     */
    override fun onIdle() {}

    override fun notifySegmentDurationChanged(
        seekId: Int,
        segmentDurationMs: Int,
        segmentIndex: Int,
        duration: Int
    ) {
        // The `duration` argument becomes the total duration before listeners run, so they read
        // the new total. `segmentDurationMs` goes only into the event.
        totalDurationMs = duration
        for (listener in listeners) {
            listener.onSegmentDurationChanged(
                SyncMediaSegmentDurationChangedEngineEventData(
                    EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT,
                    EngineEventDataType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED,
                    approximateElapsedTimeMs,
                    timelinePosition,
                    segmentIndex,
                    segmentDurationMs,
                    seekId
                )
            )
        }
    }

    override fun onPausedEvent() {
        // Because `setPlaybackState` ignores repeats, a local `pause()` followed by this session
        // event yields one `onPaused`.
        setPlaybackState(PlaybackState.PAUSED)
    }

    override fun setTotalDurationMs(value: Int) {
        totalDurationMs = value
    }

    /**
     * Segment starts are not reported to listeners.
     */
    override fun onSegmentStarted(originalSegmentPosition: SyncMediaTimelinePositionData) {}

    override fun updateTimelinePosition(
        originalSegmentPosition: SyncMediaTimelinePositionData,
        approximateElapsedTimeMs: Int,
        segmentIndex: Int,
        durationMs: Int
    ) {
        // `segmentIndex` is unused. Each update overwrites both the stored position and the total
        // duration.
        timelinePosition = originalSegmentPosition
        this.approximateElapsedTimeMs = approximateElapsedTimeMs
        totalDurationMs = durationMs
        for (listener in listeners) {
            // Listeners receive the session-reported position even during a seek, when the
            // `timelinePosition` getter would return the pending destination.
            listener.onTimelinePositionChanged(originalSegmentPosition, approximateElapsedTimeMs)
        }
    }

    override fun pause() {
        // The command is sent and the state changes locally at once, without waiting for
        // confirmation from the session.
        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PAUSE", null, null)
        setPlaybackState(PlaybackState.PAUSED)
    }

    override fun play() {
        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PLAY", null, null)
        setPlaybackState(PlaybackState.PLAYING)
    }

    override fun seekToApproximateTimeMs(approximateTimeMs: Int) {
        val eventTimeline = timeline ?: return
        // The approximate time in ms is converted to an audio position on the current mapper;
        // `seekToPosition` then clamps the offset.
        val position = eventTimeline.timelineOffsetToAudioPosition(approximateTimeMs)
        seekToPosition(position, eventTimeline)
    }

    override fun seekToNextSegment() {
        val eventTimeline = timeline ?: return
        // Converting to an audio position and back normalises the current sync-media position.
        // While seeking, the start point is the pending destination.
        val audioPosition = eventTimeline.toAudioPosition(timelinePosition)
        val syncMediaPosition = eventTimeline.toSyncMediaPosition(audioPosition)

        val nextPosition: AudioTimelinePosition? =
            if (syncMediaPosition == eventTimeline.endSyncMediaPosition()) {
                null
            } else {
                val segments = eventTimeline.segments
                val lastSegment = segments.lastOrNull()
                val lastOriginalSegment = lastSegment?.originalSegments?.lastOrNull()
                val isAtLastOriginalSegment = syncMediaPosition.segmentIndex == lastOriginalSegment?.originalIndex

                if (isAtLastOriginalSegment) {
                    null
                } else {
                    eventTimeline.toAudioPosition(
                        SyncMediaTimelinePositionData(syncMediaPosition.segmentIndex + 1, 0)
                    )
                }
            }

        nextPosition?.let { seekToPosition(it, eventTimeline) }
    }

    override fun seekToPreviousSegment() {
        val eventTimeline = timeline ?: return
        val segments = eventTimeline.segments

        val previousPosition: AudioTimelinePosition? = run {
            val audioPosition = eventTimeline.toAudioPosition(timelinePosition)
            val segmentIndex = audioPosition.segmentIndex

            // An audio position outside the mapper's segment list gives no previous position, so
            // nothing is sought.
            if (segmentIndex < 0 || segmentIndex > segments.lastIndex) {
                null
            } else {
                val syncMediaPosition = eventTimeline.toSyncMediaPosition(audioPosition!!)

                if (syncMediaPosition == eventTimeline.endSyncMediaPosition()) {
                    null
                } else {
                    val segment = segments[segmentIndex]
                    // Finds where the current original segment sits within its audio segment.
                    // Example: audio segment 2 holds originals [5, 6, 7]; at 6 the index is 1, so
                    // it seeks to original 5 at offset 0.
                    val originalSegmentIndex = segment.originalSegments.indexOfFirst {
                        it.originalIndex == syncMediaPosition.segmentIndex
                    }

                    if (originalSegmentIndex > 0) {
                        val prevOriginal = segment.originalSegments[originalSegmentIndex - 1]
                        eventTimeline.toAudioPosition(
                            SyncMediaTimelinePositionData(prevOriginal.originalIndex, 0)
                        )
                    } else if (segmentIndex > 0) {
                        val prevAudioSegment = segments[segmentIndex - 1]
                        val lastOriginal = prevAudioSegment.originalSegments.lastOrNull()
                        // Without original segments in the previous audio segment, stay at the current position.
                        lastOriginal?.let {
                            eventTimeline.toAudioPosition(
                                SyncMediaTimelinePositionData(it.originalIndex, 0)
                            )
                        } ?: audioPosition
                    } else {
                        // In the first audio segment, any position before its second original goes
                        // back to the very start.
                        AudioTimelinePosition(0, 0)
                    }
                }
            }
        }

        previousPosition?.let { seekToPosition(it, eventTimeline) }
    }

    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        val eventTimeline = timeline ?: return
        val audioPosition = eventTimeline.toAudioPosition(position)
        seekToPosition(audioPosition, eventTimeline)
    }

    override fun setMuted(muted: Boolean) {
        // Muting sends volume 0.0 but keeps the stored `volume`, so unmuting sends the earlier
        // level again.
        this.muted = muted

        val volumeToSet = if (muted) {
            0.0
        } else {
            volume
        }

        val paramBundle = Bundle()
        paramBundle.putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", volumeToSet.toFloat())

        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_VOLUME_VALUE", paramBundle, null)
    }

    override fun setPlaybackRate(value: Double) {
        // Rates are clamped to 0.25..5.0 before they are stored and sent. Example: 8.0 becomes 5.0
        // and 0.1 becomes 0.25.
        val finalPlaybackRate = when {
            value < 0.25 -> 0.25
            value > 5.0 -> 5.0
            else -> value
        }

        playbackRate = finalPlaybackRate

        val paramBundle = Bundle()
        paramBundle.putDouble("COM_TELNETRO_COMMAND_PARAM_PLAYBACK_RATE", finalPlaybackRate)

        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_PLAYBACK_RATE", paramBundle, null)
    }

    override fun setVolume(value: Double) {
        // Volume is clamped to 0.0..1.0 (1.5 becomes 1.0), then sent as a Float, while the Double
        // is stored.
        val finalVolumeValue = when {
            value < 0.0 -> 0.0
            value > 1.0 -> 1.0
            else -> value
        }

        volume = finalVolumeValue

        val paramBundle = Bundle()
        paramBundle.putFloat("COM_TELNETRO_COMMAND_PARAM_VOLUME_VALUE", finalVolumeValue.toFloat())

        controller.mediaController.sendCommand("COM_TELNETRO_COMMAND_SET_VOLUME_VALUE", paramBundle, null)
    }

    /**
     * Snapshot of player state copied into the delegate's fields at construction.
     */
    internal data class InitialState(
        val paused: Boolean,
        val seeking: Boolean,
        val ready: Boolean,
        val timelinePosition: SyncMediaTimelinePositionData,
        val totalDurationMs: Int,
        val approximateElapsedTimeMs: Int,
        val atEnd: Boolean,
        val playbackRate: Double,
        val volume: Double,
        val muted: Boolean
    ) {
        companion object {
            /**
             * Paused, not ready, at position (0, 0) with no duration, at normal rate and full
             * volume.
             */
            val DEFAULT = InitialState(
                paused = true,
                seeking = false,
                ready = false,
                timelinePosition = SyncMediaTimelinePositionData(0, 0),
                totalDurationMs = 0,
                approximateElapsedTimeMs = 0,
                atEnd = false,
                playbackRate = 1.0,
                volume = 1.0,
                muted = false
            )
        }
    }
}
