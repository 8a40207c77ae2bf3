/*
 * Forwards sync-media player engine events to every listener in the host adapter's
 * `eventListeners`, in list order. Reader-view synchronization changes are not forwarded; they are
 * handled here. Each change stores the visible range end on the host. When the player waits
 * outside the visible range, a pause command is sent once the last original segment position has
 * reached that end. Segment-active and segment-finished events are dropped.
 */
package audio.nativebridge

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import timeline.TimelinePositionComparator

internal class MediaPlayerEventRelay(
    val host: NativeAudioPlayerAdapter
) : OnSyncMediaPlayerEventListener {

    override fun onEndReached() {
        for (listener in host.eventListeners) {
            listener.onEndReached()
        }
    }

    override fun onError(data: SyncMediaErrorEngineEventData) {
        for (listener in host.eventListeners) {
            listener.onError(data)
        }
    }

    override fun onPaused() {
        for (listener in host.eventListeners) {
            listener.onPaused()
        }
    }

    override fun onPlay() {
        for (listener in host.eventListeners) {
            listener.onPlay()
        }
    }

    /**
     * Runs on every reader-view synchronization change, whatever the wait behavior, so
     * `host.waitReferencePosition` always tracks the newest visible range end.
     */
    override fun onReaderViewSynchronizationStateChanged(data: SyncMediaReaderViewSynchronizationStateData) {
        val end = data.visibleTimelineRange.end
        // This assignment happens before the null checks, so a null end clears the stored
        // reference position too.
        host.waitReferencePosition = end

        val current = host.lastOriginalSegmentPosition
        val isWaitOutsideVisible = host.syncMediaPlayer.readerViewSynchronizationWaitBehavior ==
            SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_VISIBLE

        // Pause once playback has reached the end of the visible range.
        if (isWaitOutsideVisible && end != null && current != null) {
            // A result of 0 or more means current is at or past end, so reaching exactly the last
            // visible position already pauses. For example, current equal to end compares as 0 and
            // pauses.
            val shouldPause = TimelinePositionComparator.compare(current, end) >= 0
            if (shouldPause) {
                // The pause goes to the media session as a custom command with no extras and no
                // result receiver; no listener is called here.
                host.mediaController.mediaController.sendCommand("COM_TELNETRO_COMMAND_PERFORM_PAUSE", null, null)
            }
        }
    }

    override fun onReady() {
        for (listener in host.eventListeners) {
            listener.onReady()
        }
    }

    override fun onSeeked(event: SyncMediaEngineEventData) {
        for (listener in host.eventListeners) {
            listener.onSeeked(event)
        }
    }

    override fun onSeeking(event: SyncMediaEngineEventData) {
        for (listener in host.eventListeners) {
            listener.onSeeking(event)
        }
    }

    /**
     * Deliberately ignored: segment-active events reach no listener.
     */
    override fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData) {}

    override fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData) {
        for (listener in host.eventListeners) {
            listener.onSegmentDurationChanged(event)
        }
    }

    /**
     * Deliberately ignored, like onSegmentActive.
     */
    override fun onSegmentFinished(event: SyncMediaEngineEventData) {}

    override fun onTimelinePositionChanged(timelinePosition: SyncMediaTimelinePositionData, approximateTimeMs: Int) {
        for (listener in host.eventListeners) {
            listener.onTimelinePositionChanged(timelinePosition, approximateTimeMs)
        }
    }

    override fun onWaiting(event: SyncMediaWaitingEngineEventData) {
        for (listener in host.eventListeners) {
            listener.onWaiting(event)
        }
    }
}
