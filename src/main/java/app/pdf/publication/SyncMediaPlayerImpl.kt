/*
 * Mirrors the state of one synchronized-media player and forwards every change as an outgoing
 * notification, tagged with playerId, over the bridge channel. Property setters and commands first
 * update local fields such as paused, seeking, volume or playbackRange, then send the matching
 * notification. Seek commands set seeking and a seek target, so timelinePosition and the
 * elapsed-time getters report the target rather than the last known position until seeking is
 * cleared. Once destroyed is true, most setters and commands return without changing state or
 * sending anything. Play and pause listeners are called right after the notification is sent.
 */
package app.pdf.publication

import app.loading.SyncMediaTimelineBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingNotification
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeData
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import timeline.TimelinePositionComparator

/**
 * The timeline provides segment counts and conversions between timeline positions and approximate
 * millisecond offsets, and the bridge supplies both the sender and the channel id used for every
 * notification.
 */
class SyncMediaPlayerImpl(
    override val timeline: SyncMediaTimelineImpl,
    val options: SyncMediaPlayerInitOptions,
    val syncMediaChannel: SyncMediaTimelineBridge
) : SyncMediaPlayer {
    override var destroyed = false
    /**
     * Incremented before use, so the first playback range gets id 1.
     */
    var playbackRangeCounter: Int = 0
    /**
     * Incremented before each play or pause notification, so the first request carries 1.
     */
    var requestCounter = 0
    /**
     * Taken from the shared counter before it is incremented, so two players created one after
     * another get consecutive ids.
     */
    val playerId: Int = OrderStatusStyles.playerIdCounter++
    val playerEventListeners: MutableList<OnSyncMediaPlayerEventListener> = mutableListOf()
    val rangeEventListeners: MutableList<OnSyncMediaRangeEventListener> = mutableListOf()
    override var ready = false
    override var paused = true
    override var seeking = false
    var currentTimelinePosition = SyncMediaTimelinePositionData(0, 0)
    var seekTarget: SyncMediaTimelinePositionData? = null
    var approximateElapsedMs: Int? = null
    var elapsedTimeMs = 0
    override var waitingForMediaObjectRenderers = false
    override var waitingForViewSynchronization = false
    override var playbackRange: SyncMediaPlaybackRangeData? = null

    /**
     * Initializers run in source order, and seeking is still false here. So timelinePosition
     * yields currentTimelinePosition (0, 0) and approximateElapsedTimeMs yields elapsedTimeMs 0.
     */
    init {
        seekTarget = timelinePosition
        approximateElapsedMs = approximateElapsedTimeMs
    }

    override var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions =
        SyncMediaManagedReaderViewSynchronizationOptions()
        set(value) {
            // After destruction the new value is dropped and is not stored.
            if (destroyed) {
                return
            }
            field = value
            val notification =
                SyncMediaOutgoingNotification.SetManagedReaderViewSynchronizationOptions(playerId, value)
            syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        }

    override var muted = false
        set(value) {
            if (destroyed) {
                return
            }
            field = value
            val notification = SyncMediaOutgoingNotification.SetMuted(playerId, value)
            syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        }

    // Clamped to the range 0.25..5.0
    override var playbackRate = 1.0
        set(value) {
            if (destroyed) {
                return
            }
            // Example: 7.0 is stored as 5.0 and 0.1 as 0.25. The notification sends the clamped
            // field, not the raw argument.
            field = if (value < 0.25) {
                0.25
            } else if (value > 5.0) {
                5.0
            } else {
                value
            }
            val notification = SyncMediaOutgoingNotification.SetPlaybackRate(playerId, field)
            syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        }

    override var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior =
        SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_ADJACENT
        set(value) {
            if (destroyed) {
                return
            }
            field = value
            val notification =
                SyncMediaOutgoingNotification.SetReaderViewSynchronizationWaitBehavior(playerId, value)
            syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        }

    // Clamped to the range 0.0..1.0
    override var volume = 1.0
        set(value) {
            if (destroyed) {
                return
            }
            // Example: -0.5 is stored as 0.0 and 1.2 as 1.0, and the clamped value is what gets
            // sent.
            field = if (value < 0.0) {
                0.0
            } else if (value > 1.0) {
                1.0
            } else {
                value
            }
            val notification = SyncMediaOutgoingNotification.SetVolume(playerId, field)
            syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        }

    /**
     * Caches the target's approximate offset so that approximateElapsedTimeMs can report it during
     * a seek. A null position clears both fields. There is no destroyed check here.
     */
    fun updateSeekPosition(position: SyncMediaTimelinePositionData?) {
        seekTarget = position
        approximateElapsedMs =
            if (position != null) timeline.getApproximateOffsetMs(position) else null
    }

    override fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
        // Adding a listener twice has no effect, and no listeners are added after destruction.
        if (!destroyed && !playerEventListeners.contains(listener)) {
            playerEventListeners.add(listener)
        }
    }

    override fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
        if (!destroyed && !rangeEventListeners.contains(listener)) {
            rangeEventListeners.add(listener)
        }
    }

    override fun attemptReaderViewSynchronization(
        method: SyncMediaReaderViewSynchronizationMethod, timelinePosition: SyncMediaTimelinePositionData?, locator: SimpleLocatorData?) {
        if (destroyed) {
            return
        }
        val notification = SyncMediaOutgoingNotification.AttemptReaderViewSynchronization(
            this.playerId, method, timelinePosition, locator
        )
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
    }

    /**
     * Returns the same value as approximateElapsedTimeMs.
     */
    override val approximateElapsedTime: Int
        get() = approximateElapsedTimeMs

    // While a seek is pending, the elapsed time of the seek target is reported
    override val approximateElapsedTimeMs: Int
        get() = if (seeking) {
            // If no offset was cached because the seek target was null, the last known elapsed
            // time is used.
            approximateElapsedMs ?: elapsedTimeMs
        } else {
            elapsedTimeMs
        }

    /**
     * True only when the index is one past the last segment: with 3 segments, index 3. Because it
     * reads timelinePosition, a pending seek target counts.
     */
    override val atEnd: Boolean
        get() = timelinePosition.segmentIndex == timeline.segments.size

    override val atStart: Boolean
        get() = timelinePosition.segmentIndex == 0 && timelinePosition.offsetWithinSegmentMs == 0

    /**
     * After play() but before ready is set, paused is false and playing is still false.
     */
    override val playing: Boolean
        get() = !paused && ready

    // While a seek is pending, the seek target is reported as the current position
    override val timelinePosition: SyncMediaTimelinePositionData
        get() = if (seeking) seekTarget ?: currentTimelinePosition else currentTimelinePosition

    override fun pause() {
        // Calling pause while already paused returns early, so repeated calls send one
        // notification and fire onPaused once.
        if (destroyed || paused) {
            return
        }
        paused = true
        val notification =
            SyncMediaOutgoingNotification.Pause(playerId, ++requestCounter)
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        // Listeners run on the calling thread after the notification has been sent.
        playerEventListeners.forEach { it.onPaused() }
    }

    override fun play() {
        if (destroyed || !paused) {
            return
        }
        paused = false
        val notification =
            SyncMediaOutgoingNotification.Play(playerId, ++requestCounter)
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        playerEventListeners.forEach { it.onPlay() }
    }

    /**
     * Removal works even after destruction.
     */
    override fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
        playerEventListeners.remove(listener)
    }

    override fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
        rangeEventListeners.remove(listener)
    }

    override fun removePlaybackRange() {
        if (destroyed) {
            return
        }
        // The local range is cleared before the other side is told.
        playbackRange = null
        val notification = SyncMediaOutgoingNotification.RemovePlaybackRange(playerId)
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
    }

    override fun seekToApproximateTimeMs(approximateTime: Int) {
        if (destroyed) {
            return
        }
        // The seek target is computed locally from the timeline, while the notification carries
        // the raw approximate time.
        seeking = true
        updateSeekPosition(timeline.getTimelinePositionFromApproximateOffsetMs(approximateTime))
        val notification = SyncMediaOutgoingNotification.SeekToApproximateElapsedTime(
            this.playerId, approximateTime
        )
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
    }

    override fun seekToNextSegment(onlySkipSegmentsWithMediaObjects: Boolean) {
        if (destroyed) {
            return
        }
        // Counts from the reported position, including any pending seek target. Example: with 4
        // segments at index 2, the target becomes (3, 0). At index 3 the candidate 4 fails the
        // size check, so no local seek state is set, but the notification is still sent.
        val segmentIndex = timelinePosition.segmentIndex + 1
        if (timeline.segments.size > segmentIndex) {
            seeking = true
            updateSeekPosition(SyncMediaTimelinePositionData(segmentIndex, 0))
        }
        // onlySkipSegmentsWithMediaObjects is only forwarded, so the local target is always the
        // adjacent segment, whatever this flag says.
        val notification = SyncMediaOutgoingNotification.SeekToNextSegment(
            playerId, onlySkipSegmentsWithMediaObjects
        )
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
    }

    override fun seekToPreviousSegment(onlySkipSegmentsWithMediaObjects: Boolean) {
        if (destroyed) {
            return
        }
        val segmentIndex = timelinePosition.segmentIndex - 1
        // At index 0 the candidate -1 fails the check, so the seek state is left unchanged, yet
        // the notification is still sent.
        if (timeline.segments.size > segmentIndex && segmentIndex >= 0) {
            seeking = true
            updateSeekPosition(SyncMediaTimelinePositionData(segmentIndex, 0))
        }
        val notification = SyncMediaOutgoingNotification.SeekToPreviousSegment(
            playerId, onlySkipSegmentsWithMediaObjects
        )
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
    }

    override fun seekToTimelinePosition(position: SyncMediaTimelinePositionData) {
        if (destroyed) {
            return
        }
        // The position is not validated locally before it becomes the seek target.
        seeking = true
        updateSeekPosition(position)
        val notification = SyncMediaOutgoingNotification.SeekToTimelinePosition(
            this.playerId, position
        )
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
    }

    override fun setPlaybackRange(range: SyncMediaTimelineRangeData, options: SyncMediaPlaybackRangeOptions): TelnetroResult<SyncMediaPlaybackRangeData> {
        if (destroyed) {
            return TelnetroResult.Error(TelnetroException("The SyncMediaPlayer is destroyed"))
        }
        // Only an end strictly before the start is rejected, so a range whose start equals its end
        // is accepted.
        if (TimelinePositionComparator.compare(range.end, range.start) < 0) {
            return TelnetroResult.Error(
                TelnetroException("Invalid range. End position is before start position")
            )
        }
        // The counter advances only when validation passes, so rejected calls use up no id.
        val rangeData = SyncMediaPlaybackRangeData(++playbackRangeCounter, options, range)
        playbackRange = rangeData
        val notification = SyncMediaOutgoingNotification.SetPlaybackRange(playerId, range, options)
        syncMediaChannel.bridgeInput.send(notification, syncMediaChannel.channelId)
        // The same object stored in playbackRange is returned to the caller.
        return TelnetroResult.Success(rangeData)
    }
}
